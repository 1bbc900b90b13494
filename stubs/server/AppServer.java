/*
 * Answers the app's HTTP calls from one local HttpServer. Its single handler routes each request
 * by path while holding the instance lock, then rewrites state.json, so every routed request is
 * saved before its answer is sent. Paths under /index.php/home/ go to the account handler, which
 * serves its public actions first and asks for a session token for the rest, taken from the token
 * header or a Bearer Authorization header. The /api/ paths answer the usage, model-proxy and
 * licence calls, and /uploads/ returns stored files. A byte[] answer goes out as octet-stream, any
 * other answer as Gson JSON, a null answer as 404 and an unchecked exception as 500.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.iflytek.sparkchain.core.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own servers (account, user info, feedback, uploads, usage, device
 * authorisation, licences, orders and payment, and its proxies of the iFlytek translation and
 * chat models, its drawing model, its text summary and the Azure responses model), which cannot be had here. One plain HTTP server
 * on this machine that keeps real state (users, tokens, verification codes, devices, usage
 * records, feedback, uploaded files, and the earbuds catalogue: product categories, products with their
 * firmware, encyclopedia entries, product questions, white-noise tracks; the AI price list, the app's
 * settings and each user's authorised devices) in a folder; uploaded and
 * firmware files are downloaded from /uploads/. Licence, trial and payment answers always
 * refuse or say unpaid.
 *
 * Error codes follow com.selviro.ai.data.response.ResponseCode.
 *
 * Start: java -cp <classes and gson> server.AppServer [port] [data folder], then run the app with
 * -Dselviro.server=http://127.0.0.1:<port> (see app.core2.ApiConstants).
 */
public final class AppServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Everything the server remembers, saved as state.json in the data folder. */
    static final class State {
        Map<String, Map<String, Object>> users = new LinkedHashMap<>();
        Map<String, String> tokens = new HashMap<>();
        Map<String, String> vcodes = new HashMap<>();
        Map<String, String> usageTokens = new HashMap<>();
        Map<String, List<Map<String, Object>>> usageRecords = new HashMap<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        int nextUid = 10001;
        /** The earbuds catalogue by table (categories, products, encyclopedia, questions, music), the AI price list (charges), the app's settings (settings) and authorised devices (devices, by uid). */
        Map<String, List<Map<String, Object>>> catalog = new HashMap<>();
        /** AI drawing tasks: the prompt of each task id. */
        Map<String, String> drawTasks = new HashMap<>();
        /** Text summary tasks: the transcript of each task id. */
        Map<String, String> summaryTasks = new HashMap<>();
    }

    private final File dataDir;
    private final HttpServer http;
    private State state;

    public AppServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : System.getProperty("user.home") + "/.selviro-server");
        AppServer server = new AppServer(port, dir);
        server.start();
        System.out.println("App server on " + server.baseUrl() + ", data in " + dir);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The verification code last sent to an account (what the SMS or mail would carry). */
    public synchronized String lastVerifyCode(String areaCode, String userName) {
        return state.vcodes.get(areaCode + "-" + userName);
    }

    /** Stores one record of the earbuds catalogue, the price list, the app's settings or a user's authorised devices, as the company's back office would. */
    public synchronized void addRecord(String table, Map<String, Object> record) throws IOException {
        state.catalog.computeIfAbsent(table, k -> new ArrayList<>()).add(new LinkedHashMap<>(record));
        save();
    }

    private synchronized void load() throws IOException {
        File file = new File(dataDir, "state.json");
        if (file.exists()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                state = GSON.fromJson(r, State.class);
            }
        }
        if (state == null) {
            state = new State();
        }
    }

    private void save() throws IOException {
        File file = new File(dataDir, "state.json");
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(state, w);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Object answer;
            synchronized (this) {
                answer = route(ex, body);
                save();
            }
            byte[] out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
                    : "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"errorCode\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private Object route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = type.startsWith("application/x-www-form-urlencoded")
                ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        Map<String, Object> user = userOf(ex);
        if (path.startsWith("/uploads/")) {
            File file = new File(new File(dataDir, "uploads"), new File(path.substring(9)).getName());
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        if (path.startsWith("/index.php/home/")) {
            return account(path.substring("/index.php/home/".length()), form, body, type, user, ex);
        }
        switch (path) {
            case "/api/user/isUserRegistered": {
                String account = form.get("account");
                if (isBlank(account)) {
                    return usage(400, "account empty", null);
                }
                String token = state.usageTokens.get(account);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    state.usageTokens.put(account, token);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("token", token);
                return usage(200, "ok", data);
            }
            case "/api/device/getDeviceUsage":
                return usage(200, "ok", deviceUsage(form));
            case "/api/user/grantTrialQuota": {
                Map<String, Object> data = new HashMap<>();
                data.put("is_delivered", false);
                return usage(104003, "trial quota not available", data);
            }
            case "/api/report/usageReporting_V1": {
                JsonObject report = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String mac = report.has("mac") && !report.get("mac").isJsonNull() ? report.get("mac").getAsString() : "";
                List<Map<String, Object>> records = GSON.fromJson(report.get("records"),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                state.usageRecords.computeIfAbsent(mac, k -> new ArrayList<>()).addAll(records == null ? new ArrayList<>() : records);
                // The answer carries the device's usage after the report, as getDeviceUsage does.
                Map<String, String> device = new HashMap<>();
                for (String key : new String[]{"cid", "bid", "pid", "mac"}) {
                    device.put(key, report.has(key) && !report.get(key).isJsonNull() ? report.get(key).getAsString() : null);
                }
                return usage(200, "ok", deviceUsage(device));
            }
            case "/api/ifly/translate":
                return translate(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/ifly/chat":
                return chat(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/ifly/createAiDraw": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String prompt = new String(Base64.getDecoder().decode(request.getAsJsonObject("payload")
                        .getAsJsonObject("input").get("text").getAsString()), StandardCharsets.UTF_8);
                String taskId = UUID.randomUUID().toString();
                state.drawTasks.put(taskId, prompt);
                return drawAnswer(0, "Success", taskId, null);
            }
            case "/api/ifly/queryAiDraw": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String taskId = request.getAsJsonObject("header").get("task_id").getAsString();
                String prompt = state.drawTasks.remove(taskId);
                if (prompt == null) {
                    return drawAnswer(10404, "task not found", taskId, null);
                }
                return drawAnswer(0, "Success", taskId, Base64.getEncoder().encodeToString(picture(prompt)));
            }
            case "/api/ifly/textSummary": {
                // The transcript's paragraphs become one summary task, whose id is the answer.
                StringBuilder text = new StringBuilder();
                for (com.google.gson.JsonElement paragraph : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("paragraphs")) {
                    text.append(paragraph.getAsJsonObject().get("ws").getAsString());
                }
                if (sentences(text.toString()).isEmpty()) {
                    return summaryAnswer(20003, "text too short", null);
                }
                String taskId = UUID.randomUUID().toString();
                state.summaryTasks.put(taskId, text.toString());
                return summaryAnswer(0, "success", taskId);
            }
            case "/api/ifly/queryTaskResult":
                return summaryTask(form.get("taskId"), state.summaryTasks.get(form.get("taskId")));
            case "/api/azure/responses":
                return responses(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "/api/auth/activate":
            case "/api/auth/restore":
            case "/api/auth/secretKey":
                // The licence server never grants a licence, nor the keys that activation waits for.
                return envelope(3103, "device not activated", null);
            default:
                return null;
        }
    }

    /**
     * iFlytek machine translation, proxied by the app's server: the Base64 text comes back marked
     * with its target language, as the SparkChain stand-in translates.
     */
    private static Object translate(JsonObject request) {
        String to = request.getAsJsonObject("business").get("to").getAsString();
        String src = new String(Base64.getDecoder().decode(request.getAsJsonObject("data").get("text").getAsString()),
                StandardCharsets.UTF_8);
        Map<String, Object> pair = new HashMap<>();
        pair.put("src", src);
        pair.put("dst", StandIn.translate(src, to));
        Map<String, Object> result = new HashMap<>();
        result.put("trans_result", pair);
        Map<String, Object> data = new HashMap<>();
        data.put("result", result);
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    /**
     * The iFlytek chat model, proxied by the app's server: the request's Base64 payload holds an
     * OpenAI-style message list; the Base64 answer holds one choice built from the last message.
     */
    private static Object chat(JsonObject request) {
        String json = new String(Base64.getDecoder().decode(request.getAsJsonObject("payload").getAsJsonObject("input")
                .get("text").getAsString()), StandardCharsets.UTF_8);
        JsonObject chat = JsonParser.parseString(json).getAsJsonObject();
        String question = "";
        for (com.google.gson.JsonElement message : chat.getAsJsonArray("messages")) {
            question = message.getAsJsonObject().get("content").getAsString();
        }
        String content = answer(question);
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.add("message", message);
        com.google.gson.JsonArray choices = new com.google.gson.JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        usage.addProperty("total_tokens", question.length() + content.length());
        JsonObject reply = new JsonObject();
        reply.add("choices", choices);
        reply.add("usage", usage);
        Map<String, Object> header = new HashMap<>();
        header.put("code", 0);
        header.put("message", "Success");
        header.put("sid", UUID.randomUUID().toString());
        Map<String, Object> output = new HashMap<>();
        output.put("text", Base64.getEncoder().encodeToString(reply.toString().getBytes(StandardCharsets.UTF_8)));
        Map<String, Object> payload = new HashMap<>();
        payload.put("output", output);
        Map<String, Object> answer = new HashMap<>();
        answer.put("header", header);
        answer.put("payload", payload);
        return answer;
    }

    /** An AI drawing answer: the task's header and, once drawn, the picture as Base64 PNG. */
    private static Object drawAnswer(int code, String message, String taskId, String image) {
        Map<String, Object> header = new HashMap<>();
        header.put("code", code);
        header.put("message", message);
        header.put("task_id", taskId);
        Map<String, Object> answer = new HashMap<>();
        answer.put("header", header);
        if (image != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("text", image);
            Map<String, Object> payload = new HashMap<>();
            payload.put("result", result);
            answer.put("payload", payload);
        }
        return answer;
    }

    /** The drawing model's picture: a 256-pixel square in a colour the prompt decides. */
    private static byte[] picture(String prompt) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = prompt.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The text summary service's answer: its code and message, and the task id or the task's JSON. */
    private static Object summaryAnswer(int code, String message, String data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("sid", UUID.randomUUID().toString());
        answer.put("data", data);
        return answer;
    }

    /**
     * A summary task, done at once: its summary lists the transcript's sentences, and its mind map
     * has the first sentence at its root and the others as branches. An unknown task failed (code 9).
     */
    private static Object summaryTask(String taskId, String text) {
        Map<String, Object> info = new HashMap<>();
        info.put("taskId", taskId);
        info.put("status", text == null ? "failed" : "done");
        Map<String, Object> result = new HashMap<>();
        if (text != null) {
            List<String> sentences = sentences(text);
            StringBuilder summary = new StringBuilder();
            StringBuilder mindMap = new StringBuilder("# " + sentences.get(0));
            for (int i = 0; i < sentences.size(); i++) {
                summary.append(i == 0 ? "- " : "\n- ").append(sentences.get(i));
                if (i > 0) {
                    mindMap.append("\n## ").append(sentences.get(i));
                }
            }
            result.put("template_summary", summary.toString());
            result.put("full_text_summary", summary.toString());
            result.put("mind_map", mindMap.toString());
        }
        Map<String, Object> task = new HashMap<>();
        task.put("task_info", info);
        task.put("task_result", result);
        return summaryAnswer(text == null ? 9 : 0, text == null ? "task not found" : "success", GSON.toJson(task));
    }

    /** The text's sentences, cut after end punctuation, trimmed, blank ones left out. */
    private static List<String> sentences(String text) {
        List<String> sentences = new ArrayList<>();
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i <= text.length(); i++) {
            if (i < text.length()) {
                sentence.append(text.charAt(i));
            }
            if ((i == text.length() || StandIn.endsSentence(text.charAt(i))) && !sentence.toString().trim().isEmpty()) {
                sentences.add(sentence.toString().trim());
                sentence.setLength(0);
            }
        }
        return sentences;
    }

    /**
     * The models' answer, built from the question. A title asked for a text ("...总结一个20字符以内的...标题")
     * is the text's first sentence without its punctuation, at most 20 characters.
     */
    private static String answer(String question) {
        int asked = question.indexOf("\n请你根据这段文本的内容总结一个20字符以内");
        if (question.startsWith("现有一段文本：\n") && asked > 0) {
            List<String> text = sentences(question.substring("现有一段文本：\n".length(), asked));
            String title = text.isEmpty() ? "" : text.get(0).replaceAll("\\p{P}", "").trim();
            return title.substring(0, Math.min(20, title.length()));
        }
        boolean chinese = "cn".equals(StandIn.language(question));
        return chinese ? "关于“" + question.trim() + "”：问题有" + question.trim().length() + "个字。"
                : "About \"" + question.trim() + "\": your question has " + question.trim().split("\\s+").length + " words.";
    }

    /**
     * The Azure OpenAI responses model, proxied by the app's server: the answer to the last input
     * message streams as server-sent events, one text delta a word, then the completed response.
     */
    private static Object responses(JsonObject request) {
        String question = "";
        for (com.google.gson.JsonElement item : request.getAsJsonArray("input")) {
            com.google.gson.JsonElement content = item.getAsJsonObject().get("content");
            if (content.isJsonPrimitive()) {
                question = content.getAsString();
            } else {
                for (com.google.gson.JsonElement part : content.getAsJsonArray()) {
                    if (part.getAsJsonObject().has("text")) {
                        question = part.getAsJsonObject().get("text").getAsString();
                    }
                }
            }
        }
        String answer = answer(question);
        StringBuilder events = new StringBuilder();
        for (String word : answer.split("(?<= )")) {
            JsonObject delta = new JsonObject();
            delta.addProperty("type", "response.output_text.delta");
            delta.addProperty("delta", word);
            events.append("data: ").append(delta).append("\n\n");
        }
        JsonObject response = new JsonObject();
        response.addProperty("id", UUID.randomUUID().toString());
        response.addProperty("status", "completed");
        response.addProperty("output_text", answer);
        JsonObject completed = new JsonObject();
        completed.addProperty("type", "response.completed");
        completed.add("response", response);
        events.append("data: ").append(completed).append("\n\n").append("data: [DONE]\n\n");
        return events.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object account(String action, Map<String, String> form, byte[] body, String type,
            Map<String, Object> user, HttpExchange ex) throws IOException {
        switch (action) {
            case "account/sendVerify": {
                String code = String.valueOf(100000 + Math.abs(UUID.randomUUID().hashCode() % 900000));
                state.vcodes.put(form.get("areaCode") + "-" + form.get("userName"), code);
                System.out.println("verification code for " + form.get("userName") + ": " + code);
                return envelope(0, "ok", new JsonObject());
            }
            case "account/register": {
                String key = form.get("areaCode") + "-" + form.get("userName");
                if (isBlank(form.get("userName")) || isBlank(form.get("password"))) {
                    return envelope(2005, "user id format error", null);
                }
                if (!form.get("vcode").equals(state.vcodes.get(key))) {
                    return envelope(2009, "verification code error", null);
                }
                if (findUser("userName", form.get("userName")) != null || findUser("email", form.get("userName")) != null) {
                    return envelope(2002, "user name already registered", null);
                }
                state.vcodes.remove(key);
                Map<String, Object> u = newUser();
                u.put("areaCode", form.get("areaCode"));
                // An address is the account's e-mail, as user/editAccount keeps it; the register
                // screens send it with the area code they hold, as retrieve password does.
                u.put(form.get("userName").contains("@") ? "email" : "userName", form.get("userName"));
                u.put("password", form.get("password"));
                return envelope(0, "ok", new JsonObject());
            }
            case "account/login": {
                Map<String, Object> u = findUser("userName", form.get("userName"));
                // An account also signs in with the e-mail address it was given.
                u = u != null ? u : findUser("email", form.get("userName"));
                if (u == null) {
                    return envelope(2003, "user does not exist", null);
                }
                if (!String.valueOf(u.get("password")).equals(form.get("password"))) {
                    return envelope(2025, "password error", null);
                }
                return login(u);
            }
            case "account/thirdLogin": {
                Map<String, Object> u = findUser("openId", form.get("openId"));
                if (u == null) {
                    u = newUser();
                    u.put("openId", form.get("openId"));
                    u.put("nickName", form.get("nickName"));
                    u.put("iconUrl", form.get("iconUrl"));
                }
                return login(u);
            }
            case "account/forgetPwd": {
                String key = form.get("areaCode") + "-" + form.get("userName");
                Map<String, Object> u = findUser("userName", form.get("userName"));
                u = u != null ? u : findUser("email", form.get("userName"));
                if (u == null) {
                    return envelope(2003, "user does not exist", null);
                }
                if (!String.valueOf(form.get("vcode")).equals(state.vcodes.get(key))) {
                    return envelope(2009, "verification code error", null);
                }
                state.vcodes.remove(key);
                u.put("password", form.get("password"));
                return envelope(0, "ok", new JsonObject());
            }
            case "user/getOtherinfo": {
                Map<String, Object> u = state.users.get(form.get("uid"));
                if (u == null) {
                    return envelope(2003, "user does not exist", null);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("userInfo", publicInfo(u));
                return envelope(0, "ok", data);
            }
            case "system/getSetInfo": {
                // The app's settings (the pay screen's demo video address) as last stored.
                List<Map<String, Object>> settings = table("settings");
                return envelope(0, "ok", settings.isEmpty() ? new JsonObject() : settings.get(settings.size() - 1));
            }
            case "UserIp/getUserIpAddress": {
                Map<String, Object> data = new HashMap<>();
                data.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                return envelope(0, "ok", data);
            }
            case "test/TextReview": {
                Map<String, Object> data = new HashMap<>();
                data.put("through", !isBlank(form.get("text")));
                return envelope(0, "ok", data);
            }
            case "order/getChargeList":
                return envelope(0, "ok", table("charges"));
            case "order/getChargePayDataV2":
                // Payment is not available here: nothing can be paid.
                return envelope(4001, "payment not available", null);
            case "order/getOrderInfo": {
                Map<String, Object> data = new HashMap<>();
                data.put("orderId", form.get("orderId"));
                data.put("status", "0");
                return envelope(0, "unpaid", data);
            }
            case "trial/isUserEligibleForTrial":
                return envelope(0, "not eligible", null);
            case "trial/userTrialActivationV2":
                return envelope(3121, "trial not available", null);
            case "product/cateList":
                return envelope(0, "ok", table("categories"));
            case "product/productList":
                return envelope(0, "ok", select("products", "cateId", form.get("cateId")));
            case "product/productInfo": {
                List<Map<String, Object>> found = select("products", "id", form.get("pid"));
                return found.isEmpty() ? envelope(5001, "product does not exist", null) : envelope(0, "ok", found.get(0));
            }
            case "product/encyclopediaList":
                return envelope(0, "ok", table("encyclopedia"));
            case "product/questionList": {
                List<Map<String, Object>> found = select("questions", "pid", form.get("pid"));
                Map<String, Object> page = new HashMap<>();
                page.put("pageIndex", "1");
                page.put("pageSize", String.valueOf(found.size()));
                page.put("pageCount", 1);
                Map<String, Object> data = new HashMap<>();
                data.put("allData", found);
                data.put("pageInfo", page);
                return envelope(0, "ok", data);
            }
            case "music/musicList":
                return envelope(0, "ok", musicList());
            default:
                break;
        }
        if (user == null) {
            return envelope(1002, "token error", null);
        }
        switch (action) {
            case "user/editUserinfo":
                if (form.containsKey("nickName")) {
                    user.put("nickName", form.get("nickName"));
                }
                if (form.containsKey("iconUrl")) {
                    user.put("iconUrl", form.get("iconUrl"));
                }
                return envelope(0, "ok", new JsonObject());
            case "user/editPassword":
                if (!String.valueOf(user.get("password")).equals(form.get("oldPassword"))) {
                    return envelope(2038, "old password error", null);
                }
                user.put("password", form.get("password"));
                return envelope(0, "ok", new JsonObject());
            case "user/editAccount": {
                String key = form.get("areaCode") + "-" + form.get("userName");
                if (!String.valueOf(form.get("vcode")).equals(state.vcodes.get(key))) {
                    return envelope(2009, "verification code error", null);
                }
                // A number or address another account signs in with stays that account's.
                Map<String, Object> holder = findUser("userName", form.get("userName"));
                holder = holder != null ? holder : findUser("email", form.get("userName"));
                if (holder != null && holder != user) {
                    return envelope(2002, "user name already registered", null);
                }
                // An address (no area code) is the account's e-mail; a number moves the account.
                if (isBlank(form.get("areaCode"))) {
                    user.put("email", form.get("userName"));
                    return envelope(0, "ok", new JsonObject());
                }
                user.put("areaCode", form.get("areaCode"));
                user.put("userName", form.get("userName"));
                return envelope(0, "ok", new JsonObject());
            }
            case "user/logout":
                state.tokens.values().remove(user.get("uid"));
                return envelope(0, "ok", new JsonObject());
            case "user/logoff":
                state.tokens.values().remove(user.get("uid"));
                state.users.remove(String.valueOf(user.get("uid")));
                return envelope(0, "ok", new JsonObject());
            case "system/getDeviceList":
                return envelope(0, "ok", select("devices", "uid", String.valueOf(user.get("uid"))));
            case "feedback/feedback": {
                Map<String, Object> record = new HashMap<>(form);
                record.put("uid", user.get("uid"));
                state.feedback.add(record);
                return envelope(0, "ok", new JsonObject());
            }
            case "system/picUpload":
            case "feedback/fileUpload": {
                String name = UUID.randomUUID() + ".bin";
                File uploads = new File(dataDir, "uploads");
                uploads.mkdirs();
                Files.write(new File(uploads, name).toPath(), firstPart(body, type));
                Map<String, Object> data = new HashMap<>();
                // A full address: the AI app keeps path as the avatar url and loads it from there.
                data.put("path", baseUrl() + "/uploads/" + name);
                data.put("url", baseUrl() + "/uploads/" + name);
                return envelope(0, "ok", data);
            }
            default:
                return null;
        }
    }

    private List<Map<String, Object>> table(String name) {
        return state.catalog.getOrDefault(name, new ArrayList<>());
    }

    /** The records of a catalogue table whose field holds the value. */
    private List<Map<String, Object>> select(String name, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : table(name)) {
            if (value != null && value.equals(String.valueOf(r.get(field)))) {
                found.add(r);
            }
        }
        return found;
    }

    /** The white-noise tracks: those marked top, those marked recommended, and all by category name. */
    private Map<String, Object> musicList() {
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> recommend = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byCate = new LinkedHashMap<>();
        for (Map<String, Object> r : table("music")) {
            if (Boolean.TRUE.equals(r.get("top"))) {
                top.add(r);
            }
            if (Boolean.TRUE.equals(r.get("recommend"))) {
                recommend.add(r);
            }
            byCate.computeIfAbsent(String.valueOf(r.get("cateName")), k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> bottom = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byCate.entrySet()) {
            Map<String, Object> cate = new LinkedHashMap<>();
            cate.put("cateName", e.getKey());
            cate.put("musicList", e.getValue());
            bottom.add(cate);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("topList", top);
        data.put("recommendList", recommend);
        data.put("bottomList", bottom);
        return data;
    }

    private Map<String, Object> deviceUsage(Map<String, String> form) {
        // Nothing was bought: the quota has nothing left.
        Map<String, Object> remaining = new HashMap<>();
        remaining.put("duration", 0);
        remaining.put("token", 0);
        remaining.put("photo", 0);
        Map<String, Object> total = new HashMap<>();
        total.put("enabled", true);
        total.put("remaining", remaining);
        Map<String, Object> quota = new HashMap<>();
        quota.put("total", total);
        Map<String, Object> device = new HashMap<>();
        device.put("cid", form.get("cid"));
        device.put("bid", form.get("bid"));
        device.put("pid", form.get("pid"));
        device.put("mac", form.get("mac"));
        device.put("device_id", Math.abs(String.valueOf(form.get("mac")).hashCode() % 100000) + 1);
        List<Map<String, Object>> records = state.usageRecords.get(String.valueOf(form.get("mac")));
        long duration = 0;
        long tokens = 0;
        long photos = 0;
        for (Map<String, Object> r : records == null ? new ArrayList<Map<String, Object>>() : records) {
            long value = ((Number) r.getOrDefault("count_value", 0)).longValue();
            long feature = ((Number) r.getOrDefault("type", 0)).longValue();
            if (feature == 5 || feature == 6) {
                tokens += value;
            } else if (feature == 7) {
                photos += value;
            } else {
                duration += value;
            }
        }
        Map<String, Object> usage = new HashMap<>();
        usage.put("duration_usage", duration);
        usage.put("token_usage", tokens);
        usage.put("photo_usage", photos);
        Map<String, Object> threshold = new HashMap<>();
        threshold.put("duration_threshold", 0);
        threshold.put("token_threshold", 0);
        threshold.put("photo_threshold", 0);
        Map<String, Object> billing = new HashMap<>();
        billing.put("billing_model", 0);
        billing.put("license_expires_at", 0);
        Map<String, Object> data = new HashMap<>();
        data.put("device", device);
        data.put("usage", usage);
        data.put("threshold", threshold);
        data.put("billing", billing);
        data.put("quota", quota);
        return data;
    }

    private Object login(Map<String, Object> u) {
        String token = UUID.randomUUID().toString();
        state.tokens.put(token, String.valueOf(u.get("uid")));
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("userInfo", publicInfo(u));
        return envelope(0, "ok", data);
    }

    private Map<String, Object> newUser() {
        String uid = String.valueOf(state.nextUid++);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", uid);
        state.users.put(uid, u);
        return u;
    }

    private Map<String, Object> findUser(String field, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> u : state.users.values()) {
            if (value.equals(u.get(field))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userOf(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring(7);
            }
        }
        String uid = token == null ? null : state.tokens.get(token);
        return uid == null ? null : state.users.get(uid);
    }

    private static Map<String, Object> publicInfo(Map<String, Object> u) {
        Map<String, Object> info = new LinkedHashMap<>(u);
        info.remove("password");
        return info;
    }

    private static Map<String, Object> envelope(int errorCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", errorCode);
        m.put("message", message);
        // An answer without data leaves it out (a JSON null cannot be read as an object).
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Map<String, Object> usage(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The content of a multipart body's first part (the uploaded file); the body itself otherwise. */
    private static byte[] firstPart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return body;
        }
        byte[] delimiter = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start < 0 ? 0 : start);
        if (start < 0 || end < 0) {
            return body;
        }
        byte[] content = new byte[end - start - 4];
        System.arraycopy(body, start + 4, content, 0, content.length);
        return content;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
