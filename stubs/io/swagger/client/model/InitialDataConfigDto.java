// Stand-in for the swagger-generated REST client: the configuration the backend sends at start.
package io.swagger.client.model;

import java.util.List;
import java.util.Map;

/** The app's configuration for this store. */
public class InitialDataConfigDto {
    private Boolean cursorPaging;
    private Boolean firebaseEnabled;
    private Boolean regionalLanguageEnabled;
    private Boolean showSubcategories;
    private Boolean filterEnabled;
    private Boolean nativeLinksEnabled;
    private Boolean storeFeatureEnabled;
    private Boolean eventTrackingEnabled;
    private Boolean adjustEnabled;
    private Boolean branchIOEnabled;
    private Map<String, String> adjustEventTokens;
    private List<CategoryDto> categories;
    private Integer pageSize;
    private Boolean filterApiEnabled;
    private List<Map<String, String>> menu;
    private List<model.Showcase> showcases;
    private List<Map<String, String>> stores;

    public boolean isCursorPaging() {
        return Boolean.TRUE.equals(cursorPaging);
    }

    public boolean isFirebaseEnabled() {
        return Boolean.TRUE.equals(firebaseEnabled);
    }

    public boolean isRegionalLanguageEnabled() {
        return Boolean.TRUE.equals(regionalLanguageEnabled);
    }

    public boolean isShowSubcategories() {
        return Boolean.TRUE.equals(showSubcategories);
    }

    public boolean isFilterEnabled() {
        return Boolean.TRUE.equals(filterEnabled);
    }

    public boolean isAvailable() {
        return Boolean.TRUE.equals(nativeLinksEnabled);
    }

    public boolean isStoreFeatureEnabled() {
        return Boolean.TRUE.equals(storeFeatureEnabled);
    }

    public boolean isEventTrackingEnabled() {
        return Boolean.TRUE.equals(eventTrackingEnabled);
    }

    public boolean isAdjustEnabled() {
        return Boolean.TRUE.equals(adjustEnabled);
    }

    public boolean isBranchIOEnabled() {
        return Boolean.TRUE.equals(branchIOEnabled);
    }

    public Map<String, String> getAdjustEventTokens() {
        return adjustEventTokens;
    }

    public List<CategoryDto> getCategories() {
        return categories;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public boolean isFilterApiEnabled() {
        return Boolean.TRUE.equals(filterApiEnabled);
    }

    public List<Map<String, String>> getMenu() {
        return menu == null ? List.of() : menu;
    }

    public List<model.Showcase> getShowcases() {
        return showcases == null ? List.of() : showcases;
    }

    /** The shop's stores ("id", "name") when it has several. */
    public List<Map<String, String>> getStores() {
        return stores == null ? List.of() : stores;
    }
}
