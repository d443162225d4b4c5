// Stand-in for the swagger-generated REST client: the theme the backend configures for the app.
package io.swagger.client.model;

/** Theme of the app. */
public class ThemeConfigDTO {
    private String themeType;
    private String accentColor;

    public String getThemeType() {
        return themeType;
    }
}
