// Stands in for ProxyApi (play-services-auth-base), which the registry does not serve.
package com.google.android.gms.auth.api.proxy;

/**
 * Authenticated requests through Google Play services; the app sends none.
 */
public interface ProxyApi {
}
