// Stands in for AuthProxyOptions (play-services-auth-base), which the registry does not serve.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

/**
 * Options of the proxy API: none.
 */
public final class AuthProxyOptions implements Api.ApiOptions.Optional {
}
