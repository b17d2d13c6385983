// Stands in for AuthProxy (play-services-auth-base), which the registry does not serve: play-services-auth's Auth names it when Google's sign-in client is made.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.api.Api;

/**
 * The authenticated proxy API. Nothing here calls through it: the sign-in only needs it to exist.
 */
public final class AuthProxy {

    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<AuthProxyOptions> API = new Api<>("Auth.PROXY_API",
            new Api.AbstractClientBuilder<Api.Client, AuthProxyOptions>() {
            }, CLIENT_KEY);

    public static final ProxyApi ProxyApi = new ProxyApi() {
    };

    private AuthProxy() {
    }
}
