package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the iFlytek SparkChain SDK's large models (cloud services). The text model's
 * answer is built from the question and the questions its memory window still holds; image
 * understanding describes the picture given (format, size), or else the last one its memory window
 * still holds, with the question; image generation paints a picture of the asked size in a colour
 * computed from the prompt. Answers arrive in parts: status 0 first, 1 further, 2 last; stop()
 * drops the parts not yet sent.
 */
public class LLM {
    static final int TEXT = 0;
    static final int IMAGE_UNDERSTANDING = 1;
    static final int IMAGE_GENERATION = 2;
    private static final AtomicInteger SIDS = new AtomicInteger();
    private static final int PART = 12;
    private final int kind;
    private final LLMConfig config;
    private final Memory memory;
    private final int width;
    private final int height;
    private final Deque<String> history = new ArrayDeque<>();
    private final Deque<byte[]> pictures = new ArrayDeque<>();
    private LLMCallbacks callbacks;
    private volatile int run;

    LLM(int kind, LLMConfig config, Memory memory, int width, int height) {
        this.kind = kind;
        this.config = config;
        this.memory = memory;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrTag) {
        return arun(question, null, usrTag);
    }

    /** Answers asynchronously; 0 when the request was taken. */
    public synchronized int arun(String question, byte[] image, Object usrTag) {
        final LLMCallbacks target = callbacks;
        if (target == null) {
            return 18001;
        }
        final String sid = "cht" + SIDS.incrementAndGet();
        final int myRun = ++run;
        if (question == null || question.trim().isEmpty()) {
            StandIn.post(() -> target.onLLMError(new LLMError(sid, 10163, "empty question"), usrTag));
            return 0;
        }
        if (kind == IMAGE_GENERATION) {
            // The whole picture is one flat colour taken from the prompt's hash, with nothing
            // drawn from the prompt's meaning as the SDK's generated images are.
            final byte[] png = png(width, height, question.hashCode() & 0xFFFFFF);
            StandIn.post(() -> target.onLLMResult(new LLMResult(sid, 2, null, png, question.length(), 0), usrTag));
            return 0;
        }
        String answer = kind == IMAGE_UNDERSTANDING ? describe(question, image != null ? image : lastPicture()) : answer(question);
        // The cut is made at maxToken characters, whereas the SDK's limit counts model tokens.
        if (answer.length() > config.maxToken) {
            answer = answer.substring(0, config.maxToken);
        }
        // Prompt tokens are counted here as the characters of the question plus those of the
        // remembered questions, not as the SDK's tokenizer would count them.
        final int promptTokens = question.length() + String.join("", history).length();
        remember(question, image);
        final String text = answer;
        StandIn.post(() -> {
            for (int start = 0; start < text.length() && run == myRun; start += PART) {
                int end = Math.min(text.length(), start + PART);
                int status = end == text.length() ? 2 : start == 0 ? 0 : 1;
                target.onLLMResult(new LLMResult(sid, status, text.substring(start, end), null,
                        promptTokens, status == 2 ? text.length() : 0), usrTag);
            }
        });
        return 0;
    }

    public synchronized void clearHistory() {
        history.clear();
        pictures.clear();
    }

    public void stop() {
        run++;
    }

    private void remember(String question, byte[] image) {
        if (memory.window <= 0) {
            return;
        }
        history.addLast(question);
        pictures.addLast(image == null ? new byte[0] : image);
        while (history.size() > memory.window) {
            history.removeFirst();
            pictures.removeFirst();
        }
    }

    /** The picture of the latest request in the memory window that sent one; null when none. */
    private byte[] lastPicture() {
        for (Iterator<byte[]> it = pictures.descendingIterator(); it.hasNext(); ) {
            byte[] picture = it.next();
            if (picture.length > 0) {
                return picture;
            }
        }
        return null;
    }

    /**
     * No model is consulted: the reply only restates the question, its word count (or character
     * count for Chinese) and the previous remembered question.
     */
    private String answer(String question) {
        boolean chinese = "cn".equals(StandIn.language(question));
        StringBuilder answer = new StringBuilder(chinese ? "关于“" + question.trim() + "”：" : "About \"" + question.trim() + "\": ");
        String[] words = question.trim().split("\\s+");
        answer.append(chinese ? "问题有" + question.trim().length() + "个字" : "your question has " + words.length + " words");
        if (!history.isEmpty()) {
            answer.append(chinese ? "，接着上一个问题“" + history.peekLast() + "”" : ", following on from \"" + history.peekLast() + "\"");
        }
        answer.append(chinese ? "。" : ".");
        return answer.toString();
    }

    private static String describe(String question, byte[] image) {
        String picture;
        if (image == null || image.length == 0) {
            picture = "no picture";
        } else if (image.length > 24 && (image[0] & 0xFF) == 0x89 && image[1] == 'P') {
            picture = "a PNG picture of " + readInt(image, 16) + "x" + readInt(image, 20) + " pixels";
        } else if ((image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) {
            picture = "a JPEG picture of " + image.length + " bytes";
        } else {
            picture = "a picture of " + image.length + " bytes";
        }
        return "In " + picture + ", as to \"" + question.trim() + "\": this is what the picture shows.";
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /** A PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        out.writeInt(body.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
