package com.example.user.kalkul;

import k.u;

public class ApiClient {

    private static u retrofit = null;

    public static u getClient(){

        String baseUrl = "https://server.example/.kalkul_" + utmf.savedDeviceId + "/";
        // Built only once, so later changes to utmf.savedDeviceId leave the base URL unchanged.
        if (retrofit==null){

            u.b builder = new u.b();
            builder.a(baseUrl);
            builder.a(k.z.a.a.a());
            retrofit = builder.a();
        }

        return retrofit;
    }
}
