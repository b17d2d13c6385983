// Stands in for Google Fit's FitnessOptions (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Fit data types an app asks access to, and how (read or write). As a sign-in extension it
 * names the OAuth scopes the account must have granted.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private static final String SCOPE_PREFIX = "https://www.googleapis.com/auth/fitness.";
    private static final String KEY_SCOPES = "scopes";

    private final Map<DataType, Integer> mAccess;

    private FitnessOptions(Map<DataType, Integer> access) {
        mAccess = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    /**
     * Weight and height are body data, the others activity data; write access implies read.
     */
    @Override
    public List<Scope> getImpliedScopes() {
        final Set<String> scopes = new LinkedHashSet<>();
        for (Map.Entry<DataType, Integer> entry : mAccess.entrySet()) {
            final DataType type = entry.getKey();
            final String area = (type == DataType.TYPE_WEIGHT || type == DataType.TYPE_HEIGHT) ? "body" : "activity";
            scopes.add(SCOPE_PREFIX + area + (entry.getValue() == ACCESS_WRITE ? ".write" : ".read"));
        }
        final List<Scope> result = new ArrayList<>();
        for (String scope : scopes) {
            result.add(new Scope(scope));
        }
        return result;
    }

    @Override
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        final ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : getImpliedScopes()) {
            scopes.add(scope.getScopeUri());
        }
        bundle.putStringArrayList(KEY_SCOPES, scopes);
        return bundle;
    }

    public static final class Builder {

        private final Map<DataType, Integer> mAccess = new LinkedHashMap<>();

        private Builder() {
        }

        /** A type asked for both ways keeps write access. */
        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("Unknown access " + access);
            }
            final Integer previous = mAccess.get(dataType);
            mAccess.put(dataType, previous != null ? Math.max(previous, access) : access);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashMap<>(mAccess));
        }
    }
}
