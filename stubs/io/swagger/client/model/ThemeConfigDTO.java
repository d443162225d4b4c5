// Stand-in for the swagger-generated REST client: the theme the backend configures for the app.
package io.swagger.client.model;

/** Theme of the app. */
public class ThemeConfigDTO {
    private String themeType;
    private String collectionsType;

    public String getThemeType() {
        return themeType;
    }

    /** Layout of the home collections: "2" (the default), "2sub" (stored, refreshed) or "4" (paged on scroll). */
    public String getCollectionsType() {
        return collectionsType;
    }
}
