package com.example.user.kalkul;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(){

        // The server address is a setting (system property pos.server); the folder is the
        // database name saved on the About screen.
        String baseUrl = System.getProperty("pos.server", "https://server.example/") + ".kalkul_" + utmf.savedDeviceId + "/";
        if (retrofit==null || !retrofit.baseUrl().toString().equals(baseUrl)){

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }

        return retrofit;
    }
}
