package app.network;

import com.selviro.ai.data.response.MsFastTranscriptionResponse;

public interface TranscriptionApi {
    /**
     * Takes the API version and two parts, one of them named definition.
     */
    @jk.o_2("speechtotext/transcriptions:transcribe")
    @jk.l_2
    hk.c_2<MsFastTranscriptionResponse> transcribe(@jk.t_2("api-version") String apiVersion, @jk.q_2 gj.s_2 part,
            @jk.q_2("definition") gj.z_2 definition);
}
