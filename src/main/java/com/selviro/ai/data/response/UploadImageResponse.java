package com.selviro.ai.data.response;

/**
 * Answer to a picture upload: data holds the stored picture's path.
 */
public class UploadImageResponse extends CommonResponse<UploadImageResponse.Data> {

    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
