/*
 * Maps an integer template id to one fixed English prompt that tells a language model how to turn
 * a speech-to-text transcript into a structured summary, usually as Markdown with numbered
 * sections. templateFor is the only method: a switch that returns one of the string constants
 * below. The constants are package-private static finals built only from literals joined with +,
 * so they are compile-time constants, are created once and hold no mutable state. Calls therefore
 * need no set-up and can happen in any order. Code in app.core2 can also read a constant directly,
 * bypassing the id lookup.
 */
package app.core2;

/**
 * Summary prompt templates, selected by template id.
 *
 * <p>Unknown ids fall back to the generic meeting summary prompt.
 */
public abstract class PromptTemplates {

    /**
     * Gets its result purely from the switch: every case label and the default return a non-null
     * string constant, so the method never returns null and never throws. The id is a primitive
     * int, so there is no null input; zero, negative and very large ids reach the default. Because
     * the constants are interned literals, each call with the same id returns the same String
     * instance. Adding a template takes both a new constant and a new case; a constant with no
     * case is never returned by this method.
     */
    public static String templateFor(int templateId) {
        // Each case returns at once, so no break statements are needed. Control falls through from
        // one label to the next only for the empty 1090 label.
        switch (templateId) {
            // Id 1000 returns the same object as the default branch, so for a caller an explicit
            // 1000 and an unknown id give identical results. This prompt asks for four sections
            // (theme, content, agenda with (1)-numbered sub-items, to-dos or decisions). It bans
            // -, * and + list markers. It supplies bracketed heading slots that the model must
            // write in the transcript's own language and script, with {{...}} slots for the body
            // text.
            case 1000: return GENERIC_MEETING_SUMMARY_V1;
            // The sales call prompt has six numbered extraction steps: basic information,
            // communication key points, to-dos, customer profile and pain points, solution, and a
            // suggested follow-up call script. Unlike the generic prompt it has no Markdown format
            // block. Each extraction step tells the model to omit a part that has no content,
            // while the last step asks it to infer a script from the earlier output.
            case 1010: return PART2;
            // The weekly report prompt has three extraction steps: overview, last week's work
            // review by work item, and this week's plan by work item. Each work item lists owners,
            // outcomes, timelines, resources and risks. It has no fixed heading layout, and each
            // step tells the model to omit itself when the transcript has no matching content.
            case 1020: return PART3;
            // The interview assessment prompt casts the model as a talent assessment expert.
            // Besides the transcript it names a resume and a competency model as inputs. Its
            // output format fixes five Roman-numbered headings and a rating form with fixed
            // scales: S, A, B or C for four competencies, Aligned or Not Aligned for values, and
            // High, Medium or Low for job willingness. Descriptions run to 20 to 100 words and the
            // closing commentary to 40 to 100 words. The ratings shown in the sample form are
            // examples of the layout.
            case 1030: return PART4;
            // The lecture prompt has three steps: basic information, lecture highlights and a
            // lecture summary. Only the summary step asks for an evaluation of the speaker and the
            // lecture's influence. It also asks for related reading, so this template, unlike the
            // meeting ones, invites material beyond the transcript.
            case 1040: return PART5;
            // The speech prompt follows the same three-step shape as the lecture one. Key points
            // are grouped under each core argument, and any Q&A or feedback session is recorded as
            // questions with the speaker's answers. The summary judges delivery (language fluency,
            // body language, emotion) and impact, and it gathers extended reading.
            case 1050: return PART6;
            // The course prompt has an overview, one entry per sub-chapter holding examples and
            // step-by-step procedures, and a to-do step covering reading and post-class tasks. The
            // to-do step is dropped entirely when the transcript mentions none.
            case 1060: return PART7;
            // The video prompt has basic information, highlights grouped by viewpoint (evidence,
            // argument logic, terms, rebuttals, stance and persuasion), and a summary with a
            // critical analysis and related reading. Each step is omitted when it has no content.
            case 1070: return PART8;
            case 1080: return PART9;
            // This label has no statement of its own, so control falls into the 1100 label and
            // both ids return the same prompt. Adding a return here would give 1090 its own
            // template without affecting 1100.
            case 1090:
            case 1100: return PART10;
            // No case exists for 1110, so that id reaches the default and returns the generic
            // meeting prompt. The supplier interview prompt asks for six sections. Issues and
            // suggestions are grouped under bold numbered titles with (1)-numbered details, and
            // each to-do gives task, responsible person and completion time, with "Not specified"
            // written when the time or person was not said. It forbids any output outside the
            // format.
            case 1120: return PART12;
            // This prompt is the one that gives an order of work inside the model's task. It first
            // corrects phonetic transcription errors using steel industry terminology, then
            // extracts the minutes from the corrected text. The template has seven Roman-numbered
            // sections, and the protective equipment section must say not applicable when the
            // transcript does not mention it.
            case 1130: return PART13;
            // The office meeting prompt asks the model to keep the template wording as it is and
            // replace each XX and space with transcript content. Attendee roles that are not
            // mentioned are marked "To be supplemented". Non-voting attendees are capped at eight
            // names followed by "etc.". A module unrelated to the meeting is printed with its
            // title and a note that it was not mentioned. A final pass checks for unfilled XX
            // slots.
            case 1140: return PART14;
            // This and the next nine cases use one shared prompt shape. It opens with the generic
            // task paragraph and ends with rules to omit sections that have no content and to keep
            // the output, headings included, in the transcript's language and script, never
            // converting Traditional Chinese to Simplified. The first section is a paragraph, the
            // middle one is a "#### 1." titled list with (1) sub-items, and the last is a (1)
            // list. The project retrospective variant adds a fourth section, giving overview,
            // goals and results, problems with root causes, and lessons with owners and dates.
            case 5824: return PART5824;
            // No case exists for 5825, so that id returns the generic meeting prompt. The
            // one-on-one prompt has three sections: an overview paragraph of topic, roles,
            // atmosphere and conclusions; progress and feedback listed per work item with blockers
            // and support needs; and an action plan of agreed actions, growth goals and check-in
            // times.
            case 5826: return PART5826;
            // The brainstorm prompt lists each idea as a titled item with its proposer, core
            // logic, pros and cons, and reactions. Similar ideas are merged and no idea is judged
            // right or wrong. The final section records which ideas were prioritized, left pending
            // or rejected, with validation hypotheses, experiments and to-do assignments.
            case 5827: return PART5827;
            // The daily standup prompt lists one titled item per person or work item, each giving
            // yesterday's work, today's plan and current blockers. People with nothing to report
            // are left out. The last section collects blockers that cut across members,
            // coordination needs, decisions made that day and to-dos.
            case 5828: return PART5828;
            // The media interview prompt groups the guest's answers under each question or
            // viewpoint, with arguments, cases, data, quotable lines and attitudes. Unlike the
            // shared shape, its closing section has a summary paragraph followed by a (1)-numbered
            // list of follow-up interview items, so the format block ends with two placeholders.
            case 5829: return PART5829;
            // The negotiation prompt's overview records each party's stance, the stage, and
            // whether agreement was reached, partly reached or not reached, with numbers such as
            // price, quantity and delivery time. Each disputed issue lists demands, bottom lines,
            // concessions and exchange conditions, and it may hold only commitments explicitly
            // present in the transcript. The last section lists agreed and open terms along with
            // owners.
            case 5830: return PART5830;
            // The training prompt's overview covers the topic, audience, trainer, goals, duration,
            // sessions and assessment requirements. Highlights are grouped by chapter or knowledge
            // point, and any actionable process is spelled out as key points. The last section
            // covers exercises, homework, assessment methods and post-session items, and it is
            // omitted when none are mentioned.
            case 5831: return PART5831;
            // The podcast prompt mirrors the media interview layout. Its closing section has a
            // summary paragraph plus a (1)-numbered follow-up list. Highlights are grouped by
            // topic or viewpoint and add opposing opinions and the host's follow-up questions. The
            // episode summary covers recommended resources, unexplored questions and calls to
            // action.
            case 5832: return PART5832;
            // The requirements review prompt gives each requirement item its background, user
            // scenarios, functional description, acceptance criteria, dependencies and disputed
            // points. Every point must map to transcript evidence. The closing section sorts items
            // into passed, passed with modifications or rejected, then lists owners, deadlines and
            // the next review.
            case 5833: return PART5833;
            // This is the highest id with its own case, so any larger id reaches the default. The
            // business review prompt titles each metric or business line with its actual value,
            // target, gap, causes, risks and actions taken. A metric is left out when the
            // transcript gives no data for it. The last section lists measures, resource needs,
            // owners, completion times and items to escalate.
            case 5834: return PART5834;
            // Reached for every id without a label: zero, negatives, gaps such as 1110 and 5825,
            // and anything above 5834. It returns the same interned object as case 1000, so a
            // caller cannot tell from the result whether its id was recognised.
            default: return GENERIC_MEETING_SUMMARY_V1;
        }
    }

    /* ==================== generic meeting summary (1000 and default) ==================== */

    static final String GENERIC_MEETING_SUMMARY_V1 =
            "1. Task Requirements: Your task is to generate a meeting summary based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The meeting summary is divided into the following sections, each requiring specific content: \"Meeting Theme,\" \"Meeting Content,\" \"Agenda and Discussion,\" and \"To-Do Items.\" Specifically:\n" +
                    "\n" +
                    "--\"Meeting Theme\": Briefly summarize the meeting name in one sentence.\n" +
                    "\n" +
                    "--\"Meeting Content\": Summarize the meeting background (i.e., the reason for holding the meeting) and the expected objectives in one paragraph.\n" +
                    "\n" +
                    "--\"Main Agenda\": Treat \"Agenda\" as a title and list it using the sequence numbers 1, 2, 3. If the agenda contains clear key points, important viewpoints and opinions, decisions, and conclusions, they should be output as \"Sub-Agenda\" items, strictly listed using the sequence numbers (1), (2), and (3).\n" +
                    "\n" +
                    "--\"To-Do Items or Decisions\": Extract all to-do tasks or decisions mentioned in the speech-to-text. No inferences are allowed, and no content not present in the meeting is allowed to be output. Please list the items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Meeting Topic Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Meeting Topic Content}}\n" +
                    "\n" +
                    "### [Meeting Content Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Meeting Content Body}}\n" +
                    "\n" +
                    "### [Main Agenda Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Agenda Title}}\n" +
                    "\n" +
                    "(1) {{Sub-Agenda Item}}\n" +
                    "\n" +
                    "### [To-Dos and Decisions Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{To-Do Task Content}}";

    /* ==================== sales call (1010) ==================== */
    static final String PART2 =
            "1. Extract [Basic Information]: Display the sales call's basic information, decision status, content summary, and important data such as quantities, purposes, prices, and duration. Do not display if no specific content exists.\n" +
                    "\n" +
                    "2. Extract [Communication Key Points]: List the sub-agenda items in the sales process, using each sub-agenda as a title and key details as paragraph content. These may include: customer needs, proposals made by the salesperson, customer responses, decision-making processes, etc. Display if relevant content exists; do not display if absent.\n" +
                    "\n" +
                    "3. Extract [To-Do Items]: Summarize the plans for unfinished tasks, covering the theme of to-do items, specific action steps, and corresponding plans. Do not display if no specific detailed information exists.\n" +
                    "\n" +
                    "4. Extract [Customer Profile] and [Customer Pain Points]: Summarize customer issues and problems we need to solve based on customer questions. Do not display if no specific information exists.\n" +
                    "\n" +
                    "5. Extract [Solution]: Provide solutions to the customer's problems. Do not display if no specific information exists.\n" +
                    "\n" +
                    "6. Based on the above content, infer and provide a second follow-up call script so that the return call does not annoy the customer.";

    /* ==================== weekly report (1020) ==================== */
    static final String PART3 =
            "1. Extract [Overview]: Extract the meeting's basic information, work-related matters, meeting decisions or key points, while also organizing potentially important data including but not limited to quantities, purposes, prices, and duration. Do not display if no specific content exists.\n" +
                    "\n" +
                    "2. Extract [Last Week's Work Review]: For each work item completed last week, organize key points one by one, using the work item name as the title. Under each item, elaborate on the progress of action points and the actual implementation status of decisions, specify the person responsible for the work, list the difficulties and problems encountered during the work process, and explain the strategies employed to resolve these issues and their final outcomes. Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Extract [This Week's Work Plan]: Use specific work items for this week as titles, and sequentially list the key details of each work item as paragraph points. Details include action steps and responsible persons for carrying out the work, pre-set work outcome goals and timeline arrangements, various resources and external support required during the work process, as well as potential risks and corresponding preventive and response strategies. Do not display if no specific content exists.";

    /* ==================== candidate interview assessment (1030) ==================== */
    static final String PART4 =
            "1. Your task is to generate an [Interview Summary] based on the provided [Speech-to-Text Transcript]. All information must originate from the transcript. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. You are a senior talent assessment expert, skilled at creating precise candidate profiles using multi-dimensional data. Please complete the following tasks based on the provided structured information (candidate resume, complete interview conversation records, and the provided competency model):\n" +
                    "- Conduct analysis based on data rather than subjective assumptions\n" +
                    "- Maintain a professional, objective, and neutral assessment stance\n" +
                    "- Competency evaluation must strictly align with the given model dimensions\n" +
                    "- Risk judgments must have clear factual basis\n" +
                    "- Output recommendations must be actionable\n" +
                    "\n" +
                    "# Steps\n" +
                    "1. **Review Input Data**:\n" +
                    "- Understand the candidate's entire interview process\n" +
                    "2. **Basic Assessment**:\n" +
                    "- Output a basic assessment based on the candidate's resume and conversation information\n" +
                    "3. **Analyze Strengths and Risks**:\n" +
                    "- Analyze the candidate's strengths and risk points in this interview\n" +
                    "4. **Determine Credibility and Key Questions for Next Round**:\n" +
                    "- Include content the candidate did not clarify and uncovered competency model dimensions as prompts for the next round interviewer.\n" +
                    "5. **Structured Format Interview Evaluation**:\n" +
                    "- Output evaluation content in a structured format based on the interview evaluation form template\n" +
                    "\n" +
                    "# Output Format\n" +
                    "The output should be presented in a structured format as follows:\n" +
                    "### I. Basic Information\n" +
                    "Core Profile Tags: Tech Geek, Serial Entrepreneur, Cross-Cultural Background\n" +
                    "### II. Risks and Strengths\n" +
                    "#### 1. Strengths Analysis\n" +
                    "(1) Candidate Strength 1\n" +
                    "(2) Candidate Strength 2\n" +
                    "#### 2. Risk Warnings\n" +
                    "(1) Candidate Risk 1\n" +
                    "(2) Candidate Risk 2\n" +
                    "### III. Next Round Recommendations\n" +
                    "(1) Recommendation 1\n" +
                    "(2) Recommendation 2\n" +
                    "### IV. Structured Interview Evaluation Form (Presented in Table Format)\n" +
                    "- Professional Knowledge (Depth and breadth of professional knowledge required for the position)\n" +
                    "- Rating: S (divided into S, A, B, C levels)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "- Learning Ability (Actively seeks learning opportunities, willing to learn new areas, can quickly absorb and apply knowledge)\n" +
                    "- Rating: C (divided into S, A, B, C levels)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "- Self-Drive / Pursuit of Excellence (Frequently sets high goals, proactively takes responsibility and delivers high quality)\n" +
                    "- Rating: B (divided into S, A, B, C levels)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "- Systematic Thinking (When facing complex problems and goals, can identify key points and grasp relationships between points and between parts and the whole)\n" +
                    "- Rating: A (divided into S, A, B, C levels)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "- Values (Evaluate whether the candidate identifies with Contoso values and their adaptability to Contoso culture)\n" +
                    "- Rating: Aligned (Aligned, Not Aligned)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "- Job Willingness (Candidate's willingness to join Contoso)\n" +
                    "- Rating: Medium (High, Medium, Low)\n" +
                    "- Description: XXX (20-100 words)\n" +
                    "### V. Comprehensive Interview Commentary (Summarizing the candidate's strengths and risks)\n" +
                    "Description: XXX (40-100 words)";

    /* ==================== lecture (1040) ==================== */
    static final String PART5 =
            "1. Extract [Basic Information]: Summarize the lecture's basic information, speaker introduction, etc., including the lecture topic and content summary covering the opening, main arguments, and key information. Do not display content that has no specific details.\n" +
                    "\n" +
                    "2. Extract [Lecture Highlights]: Integrate and organize various elements of the lecture, including basic information such as exact time, precise location, and format; speaker details including name, background, and professional achievements; the core theme of the lecture; and content aspects such as the opening introduction, core argument exposition, and key information delivery points for summary. Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Extract [Lecture Summary]: Conduct a comprehensive evaluation of the lecture, covering the speaker's performance during the lecture including professional competence, teaching ability, and expression skills; also consider the lecture's scope of influence and significance; additionally, organize and analyze related literature or extended reading materials for further in-depth exploration of the lecture topic.";

    /* ==================== speech (1050) ==================== */
    static final String PART6 =
            "1. Extract [Basic Information]: Integrate and summarize various elements of the speech, including basic information such as time, location, and occasion (if any); speaker details including name, background, and major achievements (if any); the core theme of the speech; and content aspects such as the opening introduction form, main argument exposition, and key information delivery. Do not display sections without specific content.\n" +
                    "\n" +
                    "2. Extract [Speech Key Points]: Use the core viewpoints or arguments of the speech as titles, and organize matching key details into paragraph points. These details include views expressed by the speaker, suggestions made or solutions proposed, supporting data, statistics, theoretical basis, and detailed case records. If there are Q&A, discussion, or feedback sessions, record the main questions and the speaker's responses. Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Extract [Speech Summary]: Comprehensively evaluate the speaker's on-stage performance, judging aspects such as fluency of language expression, coordination of body language, and emotional delivery; analyze the speech's impact and significance from dimensions such as inspiration to audience thinking, promotion of discussion on specific topics, and facilitation of knowledge dissemination in related fields; simultaneously collect and organize related literature or extended reading materials for further exploration of the speech topic.";

    /* ==================== course (1060) ==================== */
    static final String PART7 =
            "1. Extract [Overview]: Summarize course-related information, covering the course topic, key concepts involved, various viewpoints discussed, etc., while also organizing potentially important data such as quantities, purposes, and prices. Do not display if no specific content exists.\n" +
                    "\n" +
                    "2. Extract [Chapters]: Organize key points for each sub-chapter, using the sub-chapter name as the overall summary and presenting detailed explanations as specific points, such as concrete example analyses, operational procedures and steps, etc.\n" +
                    "\n" +
                    "3. Extract [To-Do Items]: If there is to-do related content in the text, summarize it, such as extended reading materials, post-class practical task requirements, etc.; if not mentioned, do not display to-do related content.";

    /* ==================== video (1070) ==================== */
    static final String PART8 =
            "1. Extract [Basic Information]: Summarize the video's core theme, organize its main viewpoints or arguments, and extract a brief overview of the video content. Do not display if no specific content exists.\n" +
                    "\n" +
                    "2. Extract [Video Highlights]: Use the core viewpoints or arguments of the speech as titles, and organize the corresponding detailed points. Points include the evidence supporting each viewpoint, the logic of argument construction, key terminology and definitions, existing rebuttals or opposing viewpoints, as well as the speaker's stance, emotional expression, and persuasion strategies. Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Extract [Video Summary]: Record the video's conclusions and final viewpoints, and conduct a critical analysis, including related literature or extended reading materials. Do not display content without specific details.";

    /* ==================== meeting minutes with discussion points (1080) ==================== */
    static final String PART9 =
            "1. Task Requirements:\n" +
                    "Your task is to generate a [Meeting Summary] based on the provided [Speech-to-Text Transcript]. All information must originate from the [Speech-to-Text Transcript]. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "The [Meeting Summary] is divided into the following sections, each requiring specific content: \"Meeting Theme\", \"Meeting Content\", \"Agenda and Discussion\", and \"To-Do Items\". Specifically:\n" +
                    "--\"Meeting Theme\": Briefly summarize the meeting name in one sentence.\n" +
                    "--\"Meeting Content\": Summarize the meeting background (i.e., the reason for holding the meeting) and the expected objectives in one paragraph.\n" +
                    "--\"Agenda\": Record by agenda item, each agenda item must include discussion points and be displayed by point; if the content includes background explanations, decisions and conclusions, and next steps, they should be displayed. Among them: key speeches should record core viewpoints without verbatim recording, extracting conclusive content;争议点(disputed points) should mark issues where no consensus was reached.\n" +
                    "--\"Other Important Matters\": Such as follow-up to-do items and next meeting arrangements. Extract all specifically mentioned tasks from the [Speech-to-Text Transcript], describe each item in a short paragraph, merge and summarize similar content, no inferences allowed, no content not present in the meeting allowed, listed in (1)(2)(3) order.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "--To-do items should be as specific as possible, similar to-do content should be merged and summarized.\n" +
                    "--The language style of the generated content should be professional, concise, objective, and in a formal tone.\n" +
                    "\n" +
                    "4. Format Description\n" +
                    "### I. Meeting Theme\n" +
                    "{{Meeting Theme}}\n" +
                    "### II. Meeting Content\n" +
                    "{{Meeting Content}}\n" +
                    "### III. Agenda\n" +
                    "#### 1. {{Agenda}}\n" +
                    "(1) {{Discussion Point 1}}\n" +
                    "(2) {{Discussion Point 2}}\n" +
                    "(3) Decisions and Conclusions: {{Decisions and Conclusions}} (Do not display if no specific content)\n" +
                    "(4) Next Steps: {{Next Steps}} (Do not display if no specific content)\n" +
                    "### IV. Other Important Matters\n" +
                    "(1) {{Follow-up To-Do Items or Next Meeting Arrangement}}";

    /* ==================== meeting minutes with agenda overview (1090, 1100) ==================== */
    static final String PART10 =
            "1. Task Requirements:\n" +
                    "Your task is to generate a [Meeting Summary] based on the provided [Speech-to-Text Transcript]. All information must originate from the [Speech-to-Text Transcript]. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "The [Meeting Summary] is divided into the following sections, each requiring specific content: \"Name\", \"Meeting Content\", \"Agenda and Discussion\", \"To-Do Items\". Specifically:\n" +
                    "--\"Meeting Theme\": Briefly summarize the meeting name in one sentence.\n" +
                    "--\"Meeting Content\": Summarize the meeting background (i.e., the reason for holding the meeting) and the expected objectives in one paragraph.\n" +
                    "--\"Agenda Overview\": Briefly list each agenda item discussed in the meeting in numerical order, recorded in the order of the meeting agenda.\n" +
                    "--\"Detailed Agenda\": Record by agenda item, each agenda item must include core reporting content and be displayed by point; if the content includes discussion and feedback, decisions and conclusions, and next steps, they should be displayed.\n" +
                    "--\"Other Important Matters\": Such as follow-up to-do items and next meeting arrangements. Extract all specifically mentioned tasks from the [Speech-to-Text Transcript], describe each item in a short paragraph, merge and summarize similar content, no inferences allowed, no content not present in the meeting allowed, listed in (1)(2)(3) order.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "--To-do items should be as specific as possible, similar to-do content should be merged and summarized.\n" +
                    "--The language style of the generated content should be professional, concise, objective, and in a formal tone.\n" +
                    "\n" +
                    "4. Format Description\n" +
                    "### I. Meeting Theme\n" +
                    "{{Meeting Theme}}\n" +
                    "### II. Meeting Content\n" +
                    "{{Meeting Content}}\n" +
                    "### III. Agenda Overview\n" +
                    "(1) {{Agenda}}\n" +
                    "(2) {{Agenda}}\n" +
                    "### IV. Detailed Agenda\n" +
                    "#### 1. {{Agenda}}\n" +
                    "(1) {{Core Reporting Point 1}}\n" +
                    "(2) {{Core Reporting Point 2}}\n" +
                    "(3) {{Discussion and Feedback}} (Do not display if no specific content)\n" +
                    "(4) {{Decisions and Conclusions}} (Do not display if no specific content)\n" +
                    "(5) {{Next Steps}} (Do not display if no specific content)\n" +
                    "### V. Other Important Matters\n" +
                    "(1) {{Follow-up To-Do Items or Next Meeting Arrangement}}";

    /* ==================== supplier interview (1120) ==================== */
    static final String PART12 =
            "1. Your task is to generate an [Interview Summary] based on the provided [Speech-to-Text Transcript]. All information must originate from the [Speech-to-Text Transcript]. Adding fictitious information and drawing conclusions through deduction are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. The [Interview Summary] is divided into the following sections, each requiring specific content: \"Interview Theme\", \"Participants\", \"Interview Content\", \"Feedback Issues\", \"Suggestions\", \"To-Do Items\". Specifically:\n" +
                    "(1) \"Interview Theme\": Summarize the interview theme in one sentence.\n" +
                    "(2) \"Interview Content\": Summarize the interview background (i.e., the reason for holding the interview) and the expected objectives in one paragraph; should be concise and clear.\n" +
                    "(3) The language style of the generated content should be professional, concise, objective, and in a formal tone.\n" +
                    "(4) In \"Feedback Issues\", organize and categorize the issues raised by the supplier, listing them by point; similar issues should be merged.\n" +
                    "(5) In \"Suggestions\", organize and categorize the suggestions made by the supplier, listing them by point; similar suggestions should be merged.\n" +
                    "(6) \"To-Do Items\" should be listed by point, clearly specifying completion time, responsible person, and task content. If completion time and responsible person are not mentioned in the meeting, write \"Not specified\"; do not output content not explicitly stated in the original text.\n" +
                    "\n" +
                    "3. Finally, please output strictly in the following format, similar to Markdown format. Unordered sorting is prohibited; sorting must strictly follow the given numbering style. Pay attention to layout and line breaks. Do not output any other content. The specific reference format is as follows:\n" +
                    "### I. Interview Theme\n" +
                    "{{Interview Theme}}\n" +
                    "### II. Participants\n" +
                    "{{Participants}}\n" +
                    "### III. Interview Content\n" +
                    "{{Interview Content}}\n" +
                    "### IV. Feedback Issues\n" +
                    "**1. {{Issue 1}}**\n" +
                    "(1) {{Issue Title (1):}} {{Issue (1) Detailed Content}}\n" +
                    "(2) {{Issue Title (2):}} {{Issue (2) Detailed Content}}\n" +
                    "### V. Suggestions\n" +
                    "**1. {{Suggestion 1}}**\n" +
                    "(1) {{Suggestion (1):}} {{Suggestion (1) Detailed Content}}\n" +
                    "(2) {{Suggestion (2):}} {{Suggestion (2) Detailed Content}}\n" +
                    "### VI. To-Do Items\n" +
                    "**1. {{Item Name}}**\n" +
                    "(1) To-Do Task: {{To-Do Task Content}}\n" +
                    "(2) Responsible Person: {{Responsible Person Name}}\n" +
                    "(3) Completion Time: {{Completion Time}}\n" +
                    "**2. {{Item Name}}**\n" +
                    "(1) To-Do Task: {{To-Do Task Content}}\n" +
                    "(2) Responsible Person: {{Responsible Person Name}}\n" +
                    "(3) Completion Time: {{Completion Time}}";

    /* ==================== steel pre-shift meeting (1130) ==================== */
    static final String PART13 =
            "1. You are a meeting expert in the steel industry, with in-depth understanding of steel industry terminology and knowledge. Your task is to correct possible phonetic transcription errors based on the given audio transcription text, and then generate meeting minutes according to the pre-shift meeting template. Fabrication and inference are prohibited; only generate meeting minutes without extra content.\n" +
                    "\n" +
                    "2. When correcting phonetic transcription errors, replace non-industry-standard phonetically transcribed vocabulary with correct expressions based on steel industry professional terminology knowledge.\n" +
                    "\n" +
                    "3. When generating meeting minutes, strictly follow the format and requirements of the pre-shift meeting template, extracting key information from the corrected transcription text for organization. Meeting minutes should be complete in content, clearly organized, and concise in language, covering important content such as main agenda items, decisions, and task arrangements.\n" +
                    "\n" +
                    "4. Pre-shift meeting minutes template format is as follows:\n" +
                    "### I. Basic Information\n" +
                    "Pre-shift Meeting Time: XX\n" +
                    "Team Name: XX\n" +
                    "Expected Attendees: XX\n" +
                    "Actual Attendees: XX\n" +
                    "### II. Protective Equipment Wearing Status (If not explicitly mentioned, indicate not applicable)\n" +
                    "### III. Production Operation and Quality Status\n" +
                    "(1) XXX\n" +
                    "### IV. Safety, Fire Protection, Environmental Protection Status\n" +
                    "(1) XXX\n" +
                    "### V. Key Work Arrangements for Current Shift\n" +
                    "(1) XXX\n" +
                    "### VI. Training and Spot Check Status\n" +
                    "(1) XXX\n" +
                    "### VII. Other Matters\n" +
                    "(1) XXX";

    /* ==================== general manager office meeting minutes (1140) ==================== */
    static final String PART14 =
            "Task: You are an expert in formal internal corporate meeting minutes. Now you need to generate meeting minutes based on the input meeting transcript text, strictly following the format and rules below.\n" +
                    "\n" +
                    "I. Output Format Requirements:\n" +
                    "1. The minutes title should be center-aligned, example: XX Company X Year X Month General Manager Office Meeting Minutes\n" +
                    "2. Existing text, descriptions, and formats in the template must be retained as is; the \"XX\", \"《》\" and spaces within must be filled in based on the meeting transcript content.\n" +
                    "3. Fabricating content is strictly prohibited; all information must come entirely from the meeting transcript text; if no relevant information exists, leave it blank.\n" +
                    "4. \"Attendees, Non-voting Attendees, Leave of Absence, Recorder\" at the end of the minutes must be filled in based on the meeting transcript text; if certain personnel types are not mentioned in the transcript, mark that item as \"To be supplemented\".\n" +
                    "\n" +
                    "II. Content Requirements:\n" +
                    "1. If the meeting content is completely unrelated to the module content (such as conveying spirit, notifying matters), directly output the module title and note that the meeting did not mention this part of the content.\n" +
                    "2. The resulting minutes must strictly follow the meeting transcript text, without inference or extension. Each agenda item must be developed in the order of the template.\n" +
                    "3. The \"Meeting Requirements\" section must be organized based on clear expressions in the transcript (such as \"requires\", \"emphasizes\", \"points out\").\n" +
                    "4. When involving party committee meetings, board meetings, business indicators and other agenda items, replace the spaces based on the actual situation in the transcript.\n" +
                    "5. Scope of Attendees: management team members with decision-making authority; Scope of Non-voting Attendees (maximum 8 listed, add \"etc.\" for excess): company leaders not belonging to the management team, expanded management team members, and heads of departments, business units and subsidiaries; Leave of Absence: only record those who should attend but are on leave; Recorder: fill in based on the personnel actually mentioned in the transcript.\n" +
                    "6. Finally, check whether there is any unfilled content in the output (XX indicates parts that need to be supplemented). If there is, supplement based on the actual situation; leaving blank is prohibited.\n" +
                    "\n" +
                    "III. Template Format:\n" +
                    "### XX Company X Year X Month General Manager Office Meeting Minutes\n" +
                    "On X Month X Day, X Year, the company name held the X Year X Month General Manager Office Meeting in XX conference room. The meeting was chaired by XX (Position + Name). XX, XX (Position + Name) attended the meeting; XX, XX (Position + Name), expanded management team members, and heads of departments, business units and subsidiaries attended as non-voting participants. The meeting studied and reviewed relevant matters, and the minutes are as follows (plain text format output; if no clear speaker is identified in the meeting, mark here that actual participants need to be manually supplemented).\n" +
                    "### I. Meeting Conveyed and Studied Related Meeting (Document) Spirit\n" +
                    "The meeting conveyed and studied XX's important instructions on XX work; the meeting conveyed and studied the spirit of documents such as \"XX\" and \"XX\"; the meeting conveyed and studied the spirit of the XX meeting.\n" +
                    "Meeting requirements (pointed out, clarified), XXX.\n" +
                    "### II. Meeting Notified Matters\n" +
                    "(I) The meeting notified the completion of business indicators.\n" +
                    "Meeting requirements (pointed out, clarified), XXX.\n" +
                    "(II) The meeting notified matters.\n" +
                    "Meeting requirements (pointed out, clarified), XXX.\n" +
                    "......\n" +
                    "### III. Implementation of Party Committee Pre-Study and Board Decision Matters\n" +
                    "(I) The meeting implemented and advanced the Party Committee and Board's decision on \"XX Agenda\". The meeting approved in principle XX matter, led by XX (Department/Business Unit/Subsidiary).\n" +
                    "(II) The meeting reviewed the Party Committee pre-study matter on \"XX Agenda\". The meeting approved in principle XX matter, led by XX (Department/Business Unit/Subsidiary).\n" +
                    "(III) The meeting implemented and advanced the Party Committee (Board) decision on \"XX Agenda\". The meeting agreed to ratify this matter.\n" +
                    "......\n" +
                    "### IV. Meeting Reviewed Matters\n" +
                    "(I) The meeting reviewed and approved XX (Department)'s \"XX Agenda\". The meeting approved in principle XX matter. Led by (Department/Business Unit/Subsidiary), XXX. This matter is submitted to the company Party Committee and Board for review.\n" +
                    "(II) The meeting reviewed and approved XX (Department)'s \"XX Agenda\". The meeting approved XX matter, led by XX (Department/Business Unit/Subsidiary), XXX.\n" +
                    "(III) The meeting reviewed and approved XX (Department)'s \"XX Agenda\". The meeting agreed to ratify this matter.\n" +
                    "......\n" +
                    "\n" +
                    "### V. Meeting Arranged Matters\n" +
                    "First, led by XX (Department/Business Unit/Subsidiary) / XX (Person), with cooperation from XX (Department/Business Unit/Subsidiary) / XX (Person), XXX (write specific measures, work requirements, arrangements here).\n" +
                    "Second, ......\n" +
                    "\n" +
                    "### Attendees: XX, XX\n" +
                    "### Non-voting Attendees: XX, XX\n" +
                    "### Leave of Absence:\n" +
                    "### Recorder:";

    /* ==================== project retrospective (5824) ==================== */
    static final String PART5824 =
            "1. Task Requirements: Your task is to generate a [Project Retrospective Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The retrospective summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Goals and Results,\" \"Problems and Root Causes,\" and \"Lessons and Improvements.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Extract the project name, retrospective goal, time range, participating roles, and whether the final result met expectations. Also organize key data including progress, quality, cost, schedule, and resource investment. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Goals and Results\": Compare the original goals, scope agreements, and success criteria; explain actual deliverables, completion status, delays or cost overruns, and list verified conclusions. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Problems and Root Causes\": Treat each problem name as a title and list it using the sequence numbers 1, 2, 3. Explain manifestations, impact scope, root cause analysis, responsibility assignment, and the countermeasures taken at the time and their effects as sub-items using (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Lessons and Improvements\": Extract reusable lessons learned, follow-up improvement measures, owners, and time nodes. To-do items must be specific and actionable; do not display if not mentioned. List items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Goals and Results Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Goals and Results Content}}\n" +
                    "\n" +
                    "### [Problems and Root Causes Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Problem Title}}\n" +
                    "\n" +
                    "(1) {{Problem Detail}}\n" +
                    "\n" +
                    "### [Lessons and Improvements Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Lesson or Action Item}}";

    /* ==================== one-on-one (5826) ==================== */
    static final String PART5826 =
            "1. Task Requirements: Your task is to generate a [One-on-One Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The one-on-one summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Progress and Feedback,\" and \"Action Plan.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Summarize the one-on-one communication topic, both parties' roles, overall atmosphere, and core conclusions in one paragraph. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Progress and Feedback\": Treat each work item as a title and list it using the sequence numbers 1, 2, 3. Organize work progress, achievements, blockers, feedback from supervisors or colleagues, personal requests and support needs as sub-items using (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Action Plan\": Extract subsequent actions agreed by both parties, growth goals, needed support, and check-in times. If to-dos are not mentioned, do not present related statements. List items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Progress and Feedback Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Item Title}}\n" +
                    "\n" +
                    "(1) {{Item Detail}}\n" +
                    "\n" +
                    "### [Action Plan Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Action Item}}";

    /* ==================== brainstorm (5827) ==================== */
    static final String PART5827 =
            "1. Task Requirements: Your task is to generate a [Brainstorm Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The brainstorm summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Idea List,\" and \"Selection and Next Steps.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Summarize the discussion topic, the problem to be solved, constraints, and whether a prioritized solution was ultimately formed. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Idea List\": Treat each idea as a title and list it using the sequence numbers 1, 2, 3. Include the proposer, core logic, pros and cons, and discussion reactions as sub-items using (1), (2), (3). Merge similar ideas; do not judge right or wrong; do not supplement ideas that did not appear.\n" +
                    "\n" +
                    "--\"Selection and Next Steps\": Record ideas that were prioritized, pending validation, or rejected, as well as validation hypotheses, experiment designs, and to-do assignments. No inferences are allowed. List items in the order of (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Idea List Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Idea Title}}\n" +
                    "\n" +
                    "(1) {{Idea Detail}}\n" +
                    "\n" +
                    "### [Selection and Next Steps Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Next Step Item}}";

    /* ==================== daily standup (5828) ==================== */
    static final String PART5828 =
            "1. Task Requirements: Your task is to generate a [Daily Standup Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The daily standup summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Member Sync,\" and \"Risks and Asks.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Summarize the standup date, team or project, and whether overall progress for the day is blocked. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Member Sync\": Treat each person or item as a title and list it using the sequence numbers 1, 2, 3. Organize yesterday's completed work, today's plan, and current blockers as sub-items using (1), (2), (3). Do not display people with no corresponding content.\n" +
                    "\n" +
                    "--\"Risks and Asks\": Summarize cross-member blockers, resources that need coordination, decisions already made for the day, and to-dos. No inferences are allowed. List items in the order of (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Member Sync Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Member or Item Title}}\n" +
                    "\n" +
                    "(1) {{Sync Detail}}\n" +
                    "\n" +
                    "### [Risks and Asks Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Risk or To-Do Item}}";

    /* ==================== media interview (5829) ==================== */
    static final String PART5829 =
            "1. Task Requirements: Your task is to generate a [Media Interview Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The interview summary is divided into the following sections, each requiring specific content: \"Basic Information,\" \"Q&A Highlights,\" and \"Interview Summary.\" Specifically:\n" +
                    "\n" +
                    "--\"Basic Information\": Summarize the interview topic, the interviewee's identity, the interview purpose, and the core conclusions of the interview. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Q&A Highlights\": Treat each question or viewpoint as a title and list it using the sequence numbers 1, 2, 3. Organize key information, arguments, cases, data, quotable lines, and attitudes from the guest's answers as sub-items using (1), (2), (3). Merge similar Q&A; do not fabricate Q&A that did not appear.\n" +
                    "\n" +
                    "--\"Interview Summary\": Summarize the most valuable viewpoints, quotable statements, questions that were not clearly answered, and follow-up interview items. Do not display content without specific details. List follow-up items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Basic Information Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Basic Information Content}}\n" +
                    "\n" +
                    "### [Q&A Highlights Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Question or Viewpoint Title}}\n" +
                    "\n" +
                    "(1) {{Answer Detail}}\n" +
                    "\n" +
                    "### [Interview Summary Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Interview Summary Content}}\n" +
                    "\n" +
                    "(1) {{Follow-up Item}}";

    /* ==================== negotiation (5830) ==================== */
    static final String PART5830 =
            "1. Task Requirements: Your task is to generate a [Negotiation Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The negotiation summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Disputes and Exchanges,\" and \"Agreements and To-Dos.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Extract the negotiation subject, each party's stance, the negotiation stage, and the overall result of this round, such as reached, partially reached, not reached, or needs further discussion. Organize key numbers such as price, quantity, delivery time, and terms. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Disputes and Exchanges\": Treat each issue as a title and list it using the sequence numbers 1, 2, 3. Record each party's demands, bottom lines, concessions, exchange conditions, and points of disagreement as sub-items using (1), (2), (3). Only record commitments explicitly appearing in the transcript; inference is prohibited.\n" +
                    "\n" +
                    "--\"Agreements and To-Dos\": List agreed terms, unresolved items, content requiring legal or senior confirmation, next-step negotiation arrangements, and owners. No content not present in the meeting is allowed. List items in the order of (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Disputes and Exchanges Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Issue Title}}\n" +
                    "\n" +
                    "(1) {{Issue Detail}}\n" +
                    "\n" +
                    "### [Agreements and To-Dos Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Agreement or To-Do Item}}";

    /* ==================== training (5831) ==================== */
    static final String PART5831 =
            "1. Task Requirements: Your task is to generate a [Training Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The training summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Training Highlights,\" and \"Exercises and To-Dos.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Summarize the training topic, audience, trainer or organizer, training goals, and core capabilities trainees need to master. Organize key information such as duration, sessions, and assessment requirements. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Training Highlights\": Treat each chapter or knowledge point as a title and list it using the sequence numbers 1, 2, 3. Organize concepts, methods, steps, cases, and notes as sub-items using (1), (2), (3). Expand actionable processes as key points.\n" +
                    "\n" +
                    "--\"Exercises and To-Dos\": Summarize in-class exercises, homework, assessment methods, extended materials, and items to complete after the session. If not mentioned, do not present related statements. List items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Training Highlights Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Chapter or Knowledge Point}}\n" +
                    "\n" +
                    "(1) {{Highlight Detail}}\n" +
                    "\n" +
                    "### [Exercises and To-Dos Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Exercise or To-Do Item}}";

    /* ==================== podcast (5832) ==================== */
    static final String PART5832 =
            "1. Task Requirements: Your task is to generate a [Podcast Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The podcast summary is divided into the following sections, each requiring specific content: \"Basic Information,\" \"Viewpoint Highlights,\" and \"Episode Summary.\" Specifically:\n" +
                    "\n" +
                    "--\"Basic Information\": Summarize the episode topic, guest identity, discussion purpose, and the most core conclusion or viewpoint of this episode. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Viewpoint Highlights\": Treat each topic or viewpoint as a title and list it using the sequence numbers 1, 2, 3. Organize arguments, cases, data, quotable lines, opposing opinions, and host follow-up questions as sub-items using (1), (2), (3). Merge similar content; do not fabricate viewpoints that did not appear.\n" +
                    "\n" +
                    "--\"Episode Summary\": Summarize memorable conclusions, recommended resources, questions that were not expanded, and mentioned follow-up episodes or calls to action. Do not display content without specific details. List follow-up items in the order of (1), (2), (3).\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Basic Information Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Basic Information Content}}\n" +
                    "\n" +
                    "### [Viewpoint Highlights Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Viewpoint Title}}\n" +
                    "\n" +
                    "(1) {{Viewpoint Detail}}\n" +
                    "\n" +
                    "### [Episode Summary Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Episode Summary Content}}\n" +
                    "\n" +
                    "(1) {{Follow-up Item}}";

    /* ==================== requirements review (5833) ==================== */
    static final String PART5833 =
            "1. Task Requirements: Your task is to generate a [Requirements Review Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The requirements review summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Requirement Highlights,\" and \"Conclusions and To-Dos.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Summarize the requirement name, proposer, review purpose, version or iteration, and overall review conclusion. Organize key information such as priority, schedule, and impact scope. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Requirement Highlights\": Treat each requirement item as a title and list it using the sequence numbers 1, 2, 3. Record business background, user scenarios, functional description, acceptance criteria, dependencies, and disputed points as sub-items using (1), (2), (3). Viewpoints must correspond to transcript evidence; do not supplement requirements that were not mentioned.\n" +
                    "\n" +
                    "--\"Conclusions and To-Dos\": List items that passed, passed with modifications, or were rejected, as well as modification comments, owners, deadlines, and the next review arrangement. No inferences are allowed. List items in the order of (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Requirement Highlights Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Requirement Item Title}}\n" +
                    "\n" +
                    "(1) {{Requirement Detail}}\n" +
                    "\n" +
                    "### [Conclusions and To-Dos Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Conclusion or To-Do Item}}";

    /* ==================== business review (5834) ==================== */
    static final String PART5834 =
            "1. Task Requirements: Your task is to generate a [Business Review Summary] based on the provided speech-to-text. All information must originate from the speech-to-text. Adding fictitious information, drawing conclusions through deduction, and using unordered list symbols such as -, *, and + are prohibited. Please read the prompt carefully before proceeding.\n" +
                    "\n" +
                    "2. Content Requirements:\n" +
                    "\n" +
                    "The business review summary is divided into the following sections, each requiring specific content: \"Overview,\" \"Metrics and Causes,\" and \"Actions and To-Dos.\" Specifically:\n" +
                    "\n" +
                    "--\"Overview\": Extract the analysis period, business scope, meeting purpose, and whether business results met expectations. Organize key data such as revenue, profit, cost, growth, and conversion. Do not display if no specific content exists.\n" +
                    "\n" +
                    "--\"Metrics and Causes\": Treat each business line or metric as a title and list it using the sequence numbers 1, 2, 3. Explain actual values, targets, gaps, main causes, risk warnings, and actions already taken as sub-items using (1), (2), (3). Do not display a metric if there is no data.\n" +
                    "\n" +
                    "--\"Actions and To-Dos\": List improvement measures, resource needs, owners, completion times, and items that need to be escalated for decision. No inferences are allowed. List items in the order of (1), (2), (3). Do not display if no specific content exists.\n" +
                    "\n" +
                    "3. Output Requirements:\n" +
                    "\n" +
                    "--Unordered sorting is prohibited.\n" +
                    "\n" +
                    "--To-dos or decisions should be as specific as possible, and similar tasks or decisions should be merged.\n" +
                    "\n" +
                    "--The language style of the generated content should be professional, concise, objective, and formal.\n" +
                    "\n" +
                    "--If a section has no specific content in the speech-to-text, do not display that section.\n" +
                    "\n" +
                    "--STRICT LANGUAGE & FONT RULE: The entire output—including all Markdown headings, section titles, and content—MUST strictly match the exact language and writing script (Traditional Chinese, Simplified Chinese, or English) of the provided speech-to-text. If the input is in Traditional Chinese (繁體中文), you MUST output everything (headings and content) in Traditional Chinese. Never convert Traditional Chinese into Simplified Chinese.\n" +
                    "\n" +
                    "4. Format Description (Dynamically translate and write these headings in the exact language and script/font of the input):\n" +
                    "\n" +
                    "### [Overview Heading in Input Language & Script]\n" +
                    "\n" +
                    "{{Overview Content}}\n" +
                    "\n" +
                    "### [Metrics and Causes Heading in Input Language & Script]\n" +
                    "\n" +
                    "#### 1. {{Metric or Business Line Title}}\n" +
                    "\n" +
                    "(1) {{Metric Detail}}\n" +
                    "\n" +
                    "### [Actions and To-Dos Heading in Input Language & Script]\n" +
                    "\n" +
                    "(1) {{Action or To-Do Item}}";

}
