package coop.nisc.android.core.server;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.dependencyinjection.provider.UrlProvider;
import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.server.response.DataProviderException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import toothpick.Toothpick;

/**
 * Sends JSON requests to the cloud API and reads the JSON answers. Paths resolve against the base
 * URL of the application's scope; any authorization comes from the OkHttpClient given.
 */
public class RestClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * The result code of a request that got no answer, the same code LoginModel gives the
     * NETWORK_PROBLEM status.
     */
    private static final int NETWORK_PROBLEM = 38;

    private final Application application;
    private final OkHttpClient httpClient;
    private final Gson gson;

    public RestClient(final Application application, final OkHttpClient httpClient, final Gson gson,
                      final PreferenceManager preferenceManager) {
        this.application = application;
        this.httpClient = httpClient;
        this.gson = gson;
    }

    public <T> T get(final String path, final Class<T> responseType) throws DataProviderException {
        return execute(new Request.Builder().url(resolve(path)).get(), responseType);
    }

    public <T> T post(final String path, final Object body, final Class<T> responseType) throws DataProviderException {
        return execute(new Request.Builder().url(resolve(path))
                .post(RequestBody.create(JSON, gson.toJson(body))), responseType);
    }

    /**
     * The base URL is read for every request, so a changed cloud setting applies at once.
     */
    private HttpUrl resolve(final String path) {
        return HttpUrl.get(Toothpick.openScope(application).getInstance(UrlProvider.class).get()).resolve(path);
    }

    private <T> T execute(final Request.Builder request, final Class<T> responseType) throws DataProviderException {
        try (Response response = httpClient.newCall(request.build()).execute()) {
            final String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new DataProviderException(body, response.code());
            }
            return gson.fromJson(body, responseType);
        } catch (IOException e) {
            throw new DataProviderException(e.getMessage(), NETWORK_PROBLEM);
        }
    }
}
