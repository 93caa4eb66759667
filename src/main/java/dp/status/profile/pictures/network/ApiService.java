/*
 * Declares the Retrofit GET endpoints for DP and status categories, their per-category item lists,
 * and an app list. Each method returns an unexecuted Call whose JSON body becomes a list of model
 * objects.
 */
package dp.status.profile.pictures.network;

import app.model.AppItem;
import app.model.DpItem;
import app.model.StatusItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {

    @GET("bdas/dps/dp_cats.json")
    Call<List<DpItem>> getDpCategories();

    /**
     * The cat argument fills the last path segment, so getDpItems("x.json") requests
     * bdas/dps/x.json. The paths are relative, so they resolve against the Retrofit base URL.
     */
    @GET("bdas/dps/{path}")
    Call<List<DpItem>> getDpItems(@Path("path") String cat);

    @GET("bdas/status/status_cats.json")
    Call<List<DpItem>> getStatusCategories();

    @GET("bdas/status/{path}")
    Call<List<StatusItem>> getStatusItems(@Path("path") String cat);

    @GET("more_apps.json")
    Call<List<AppItem>> getAppItems();
}
