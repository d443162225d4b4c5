// Stand-in for the swagger-generated REST client: answer of the product-description conversion call.
package io.swagger.client.model;

/** A product description converted for the product page. */
public class PdpRichTextResponseDto {
    private String convertedText;

    // getter of the converted text
    public String a() {
        return convertedText;
    }
}
