package app.playcenter.network;

import d.a.c_2;

import i.c.e_2;
import i.c.u;

import okhttp3.ResponseBody;

/**
 * Takes the file location per call. The interface declares no fixed path.
 */
public interface FileDownloadApi {
    @e_2
    c_2<ResponseBody> download(@u String url);
}
