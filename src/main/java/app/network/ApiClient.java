/*
 * Builds the single Retrofit ApiService once, when the class is first used, from BdasApp.baseUrl
 * with Gson conversion. After that, every caller shares the same service instance through the
 * static field.
 */
package app.network;

import dp.status.profile.pictures.BdasApp;
import dp.status.profile.pictures.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiService service;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        String baseUrl = BdasApp.baseUrl;
        // This runs during class initialization, so BdasApp.baseUrl must be set before anything
        // touches ApiClient.service. Otherwise the JVM wraps this exception in an
        // ExceptionInInitializerError, and every later access fails with NoClassDefFoundError.
        if (baseUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseUrl");
            throw null;
        }
        Retrofit createPoint = builder.baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        Intrinsics.checkNotNullExpressionValue(createPoint, "Retrofit.Builder().baseU\u2026e())\n            .build()");
        Object create = createPoint.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "getRetrofit().create(ApiService::class.java)");
        service = (ApiService) create;
    }
}
