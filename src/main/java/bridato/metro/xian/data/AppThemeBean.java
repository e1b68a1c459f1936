/*
 * Holds a theme record: two optional time strings fixed at construction, plus a resource URL that
 * must be non-null and can be replaced later through its setter.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功    能：主题bean
 */
public final class AppThemeBean {

    private final String effectTimeTrans;
    private final String expireTimeTrans;
    private String resourceUrl;

    /**
     * Only resourceUrl is null-checked, so either time string may be null.
     */
    public AppThemeBean(String effectTimeTrans, String expireTimeTrans, String resourceUrl) {
        Intrinsics.checkNotNullParameter(resourceUrl, "resourceUrl");
        this.effectTimeTrans = effectTimeTrans;
        this.expireTimeTrans = expireTimeTrans;
        this.resourceUrl = resourceUrl;
    }

    public final String getEffectTimeTrans() {
        return this.effectTimeTrans;
    }

    public final String getExpireTimeTrans() {
        return this.expireTimeTrans;
    }

    public final String getResourceUrl() {
        return this.resourceUrl;
    }

    /**
     * This applies the same non-null check as the constructor, so resourceUrl can never hold null.
     */
    public final void setResourceUrl(String resourceUrl) {
        Intrinsics.checkNotNullParameter(resourceUrl, "<set-?>");
        this.resourceUrl = resourceUrl;
    }
}
