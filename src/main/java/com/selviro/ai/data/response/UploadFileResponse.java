package com.selviro.ai.data.response;

/**
 * Answer to a feedback file upload: data holds the stored file's url.
 */
public class UploadFileResponse extends CommonResponse<UploadFileResponse.Data> {

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
