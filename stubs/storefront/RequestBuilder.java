// Stand-in for the storefront GraphQL client library: the schema's query writers, inputs and response types.
package storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import graphql.AddressId;
import graphql.ResponseNode;
import query.Arguments;
import query.GraphQlWriter;
import query.QueryDirective;

/**
 * Query text is written by definitions into one StringBuilder: an operation opens with
 * "query <directives> {" or "mutation <directives> {", the definition writes its root fields and the
 * operation closes with "}". Answers are read back through the response types at the end of this file.
 */
public final class RequestBuilder {

    public static MutationRequest mutation(List<QueryDirective> directives, MutationDefinition definition) {
        StringBuilder text = open("mutation", directives);
        MutationRequest request = new MutationRequest(text);
        definition.define(request);
        text.append('}');
        return request;
    }

    public static ApiRequest graphQuery(List<QueryDirective> directives, NodeQueryAppender definition) {
        StringBuilder text = open("query", directives);
        ApiRequest request = new ApiRequest(text);
        definition.appendQuery(request);
        text.append('}');
        return request;
    }

    private static StringBuilder open(String operation, List<QueryDirective> directives) {
        StringBuilder text = new StringBuilder(operation);
        for (QueryDirective directive : directives) {
            text.append(' ').append(directive);
        }
        return text.append(" {");
    }

    // ---------------------------------------------------------------- definitions

    public interface MutationDefinition {
        void define(MutationRequest request);
    }

    public interface NodeQueryAppender {
        void appendQuery(ApiRequest request);
    }

    public interface ModelAppender {
        void appendFields(SelectionBuilder selection);
    }

    public interface VariantQueryDefinition {
        void define(ProductVariantQuery variant);
    }

    // ---------------------------------------------------------------- operation writers

    public static final class ApiRequest extends GraphQlWriter<ApiRequest> {

        public ApiRequest(StringBuilder builder) {
            super(builder);
        }

        public void queryByToken(String customerAccessToken, ModelAppender definition) {
            addField("customer");
            builder.append("(customerAccessToken:");
            appendString(builder, customerAccessToken);
            builder.append(')');
            select(definition);
        }

        public void byId(AddressId id, ModelAppender definition) {
            addField("node");
            builder.append("(id:");
            appendString(builder, id.id);
            builder.append(')');
            select(definition);
        }

        public void byIds(List<AddressId> ids, ModelAppender definition) {
            addField("nodes");
            builder.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                appendString(builder, ids.get(i).id);
            }
            builder.append("])");
            select(definition);
        }

        public void lookup(String code, ModelAppender definition) {
            addField("codeDiscountNodeByCode");
            builder.append("(code:");
            appendString(builder, code);
            builder.append(')');
            select(definition);
        }

        private void select(ModelAppender definition) {
            builder.append('{');
            new SelectionBuilder(builder).addFields(definition);
            builder.append('}');
        }

        public final class ProductsArguments extends Arguments {
            public ProductsArguments(StringBuilder builder) {
                super(builder);
            }
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }

    public static final class MutationRequest extends GraphQlWriter<MutationRequest> {

        // The same text as builder; mutation definitions write through this name.
        public final StringBuilder queryBuilder;

        MutationRequest(StringBuilder builder) {
            super(builder);
            queryBuilder = builder;
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }

    // ---------------------------------------------------------------- selection writers

    public static final class SelectionBuilder extends GraphQlWriter<SelectionBuilder> {

        public SelectionBuilder(StringBuilder builder) {
            super(builder);
            // __typename lets the answer be read as the right response type.
            addField("__typename");
            addField("id");
        }

        public void onType(String type) {
            addField("... on " + type);
            builder.append('{');
        }

        public void addFields(ModelAppender definition) {
            definition.appendFields(this);
        }
    }

    public static final class MediaTypeBuilder extends GraphQlWriter<MediaTypeBuilder> {

        public MediaTypeBuilder(StringBuilder builder) {
            super(builder);
            addField("__typename");
        }

        public void onType(String type) {
            addField("... on " + type);
            builder.append('{');
        }
    }

    public static final class ImageFields extends GraphQlWriter<ImageFields> {

        public ImageFields(StringBuilder builder) {
            super(builder);
        }

        public void addSourceFields() {
            addField("url");
            addField("width");
            addField("height");
        }

        public void appendFields() {
            addField("id");
            addField("altText");
            addSourceFields();
        }
    }

    /**
     * In this stub, this writer has only its constructor, as do Model3dFields, VideoFields,
     * MediaImageFields, CollectionFields, ArticleFields, ProductQuery and ProductVariantQuery, so
     * it adds no fields of its own; the library's generated query classes have one method for each
     * schema field.
     */
    public static final class ExternalVideoFields extends GraphQlWriter<ExternalVideoFields> {
        public ExternalVideoFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class Model3dFields extends GraphQlWriter<Model3dFields> {
        public Model3dFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class VideoFields extends GraphQlWriter<VideoFields> {
        public VideoFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class MediaImageFields extends GraphQlWriter<MediaImageFields> {
        public MediaImageFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class CollectionFields extends GraphQlWriter<CollectionFields> {
        public CollectionFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class ArticleFields extends GraphQlWriter<ArticleFields> {
        public ArticleFields(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class ProductQuery extends GraphQlWriter<ProductQuery> {
        public ProductQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class ProductVariantQuery extends GraphQlWriter<ProductVariantQuery> {
        public ProductVariantQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static final class AddressQuery extends GraphQlWriter<AddressQuery> {

        public AddressQuery(StringBuilder builder) {
            super(builder);
        }

        public void addId() {
            addField("id");
        }
    }

    public static final class ArticlesBuilder extends GraphQlWriter<ArticlesBuilder> {

        public ArticlesBuilder(StringBuilder builder) {
            super(builder);
        }

        public final class ArticlesArguments extends Arguments {
            public ArticlesArguments(StringBuilder builder) {
                super(builder);
            }
        }
    }

    public enum ArticleSortKey {
        PUBLISHED_AT
    }

    public enum ProductSortKey {
        TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE
    }

    public static final class ProductsField {

        public final StringBuilder query;

        public ProductsField(StringBuilder query) {
            this.query = query;
        }

        public void products(ArgumentsDefinition definition) {
            int length = query.length();
            if (length > 0 && query.charAt(length - 1) != '{') {
                query.append(',');
            }
            query.append("products");
            Arguments arguments = new Arguments();
            definition.define(arguments);
            if (!arguments.firstArgument) {
                query.append(')');
            }
        }

        public interface ArgumentsDefinition {
            void define(Arguments arguments);
        }

        public final class Arguments extends query.Arguments {

            public final ProductsField outer = ProductsField.this;

            Arguments() {
                super(query);
            }

            public void limit(Integer first) {
                if (first != null) {
                    addArgument("first");
                    query.append(first);
                }
            }

            public void cursor(String after) {
                if (after != null) {
                    addArgument("after");
                    GraphQlWriter.appendString(query, after);
                }
            }

            public void reverse(Boolean reverse) {
                if (reverse != null) {
                    addArgument("reverse");
                    query.append(reverse);
                }
            }

            public void sortKey(ProductSortKey sortKey) {
                if (sortKey != null) {
                    addArgument("sortKey");
                    query.append(sortKey);
                }
            }
        }
    }

    // ---------------------------------------------------------------- inputs

    public static final class ProductFilter {

        private final JsonElement input;

        // inputJson is the "input" string the server gives a filter value, e.g. {"productVendor":"Acme"}.
        public ProductFilter(String inputJson) {
            input = JsonParser.parseString(inputJson);
        }

        public void appendTo(StringBuilder builder) {
            appendLiteral(builder, input);
        }

        private static void appendLiteral(StringBuilder builder, JsonElement value) {
            if (value.isJsonObject()) {
                builder.append('{');
                String separator = "";
                for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                    builder.append(separator).append(entry.getKey()).append(':');
                    appendLiteral(builder, entry.getValue());
                    separator = ",";
                }
                builder.append('}');
            } else if (value.isJsonArray()) {
                builder.append('[');
                String separator = "";
                for (JsonElement item : value.getAsJsonArray()) {
                    builder.append(separator);
                    appendLiteral(builder, item);
                    separator = ",";
                }
                builder.append(']');
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                GraphQlWriter.appendString(builder, value.getAsString());
            } else {
                builder.append(value);
            }
        }
    }

    public static final class AddressInput {

        private final Map<String, String> fields = new LinkedHashMap<>();

        public void setAddress1(String value) {
            fields.put("address1", value);
        }

        public void setAddress2(String value) {
            fields.put("address2", value);
        }

        public void setCity(String value) {
            fields.put("city", value);
        }

        public void setCompany(String value) {
            fields.put("company", value);
        }

        public void setCountry(String value) {
            fields.put("country", value);
        }

        public void setFirstName(String value) {
            fields.put("firstName", value);
        }

        public void setLastName(String value) {
            fields.put("lastName", value);
        }

        public void setPhone(String value) {
            fields.put("phone", value);
        }

        public void setProvince(String value) {
            fields.put("province", value);
        }

        public void setZip(String value) {
            fields.put("zip", value);
        }

        public void appendTo(StringBuilder builder) {
            builder.append('{');
            String separator = "";
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    builder.append(separator).append(field.getKey()).append(':');
                    GraphQlWriter.appendString(builder, field.getValue());
                    separator = ",";
                }
            }
            builder.append('}');
        }
    }

    public static final class LineItem {

        public final int quantity;
        public final AddressId variantId;

        public LineItem(int quantity, AddressId variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void appendTo(StringBuilder builder) {
            builder.append("{variantId:");
            GraphQlWriter.appendString(builder, variantId.id);
            builder.append(",quantity:").append(quantity).append('}');
        }
    }

    public static final class CartInput {

        public String countryInput;
        public String lineItems;

        public void appendTo(StringBuilder builder) {
            builder.append('{');
            if (countryInput != null) {
                builder.append("buyerIdentity:").append(countryInput);
            }
            if (lineItems != null) {
                builder.append(countryInput != null ? "," : "").append("lineItems:").append(lineItems);
            }
            builder.append('}');
        }
    }

    public static final class GraphQlWrap {

        public final String countryCode;

        public GraphQlWrap(String countryCode) {
            this.countryCode = countryCode;
        }
    }

    public static final class GraphQlConverter {

        public static String fromGraphQl(String countryCode) {
            return countryCode.trim().toUpperCase(Locale.ROOT);
        }
    }

    public static final class TokenInput {

        public final String cartId;

        /**
         * This stub drops customerAccessToken and keeps only cartId, so the token given here can't
         * be read back; the client library's generated input types keep each argument passed to
         * their constructor.
         */
        public TokenInput(String cartId, String customerAccessToken) {
            this.cartId = cartId;
        }
    }

    public static final class CustomerInput {

        public final String customerAccessToken;

        public CustomerInput(String customerAccessToken) {
            this.customerAccessToken = customerAccessToken;
        }
    }

    public static final class CollectionInput {

        public final String note;

        public CollectionInput(String note) {
            this.note = note;
        }

        public void appendTo(StringBuilder builder) {
            builder.append("{note:");
            GraphQlWriter.appendString(builder, note);
            builder.append('}');
        }
    }

    // ---------------------------------------------------------------- response types

    public static ResponseNode wrap(String field, JsonObject value) {
        switch (field) {
            case "node":
            case "nodes":
                return typed(value);
            case "checkout":
                return new CheckoutNode(value);
            case "checkoutUserErrors":
            case "customerUserErrors":
            case "userErrors":
                return new CheckoutError(value);
            case "collections":
            case "products":
            case "lineItems":
            case "addresses":
            case "articles":
            case "lines":
                return new Connection(field, value);
            case "pageInfo":
                return new PageInfo(value);
            case "collection":
                return new CollectionNode(value);
            case "product":
                return new ProductNode(value);
            case "page":
                return new PageNode(value);
            case "shop":
                return new ShopNode(value);
            case "cart":
                return new CartNode(value);
            case "articleByHandle":
                return new ArticleNode(value);
            case "authorV2":
                return new AuthorNode(value);
            case "image":
                return new ImageNode(value);
            case "availableShippingRates":
                return new AvailableShippingRates(value);
            case "shippingLine":
            case "shippingRates":
                return new ShippingRate(value);
            case "price":
            case "compareAtPrice":
                return new Money(value);
            case "variant":
                return new VariantNode(value);
            case "shippingAddress":
            case "customerAddress":
            case "defaultAddress":
                return new AddressItem(value);
            default:
                return value.has("__typename") ? typed(value) : new ResponseNode(value);
        }
    }

    static Node typed(JsonObject value) {
        JsonElement type = value.get("__typename");
        switch (type == null || type.isJsonNull() ? "" : type.getAsString()) {
            case "Checkout":
                return new CheckoutNode(value);
            case "Payment":
                return new PaymentNode(value);
            case "Product":
                return new ProductNode(value);
            case "ProductVariant":
                return new VariantNode(value);
            case "Collection":
                return new CollectionNode(value);
            case "Page":
                return new PageNode(value);
            case "Article":
                return new ArticleNode(value);
            case "MailingAddress":
                return new AddressItem(value);
            default:
                return new Node(value);
        }
    }

    public static final class QueryResponse extends ResponseNode {

        public QueryResponse(JsonObject json) {
            super(json);
        }

        public Node getNode() {
            return (Node) getField("node");
        }

        @SuppressWarnings("unchecked")
        public List<Node> getNodes() {
            return (List<Node>) getField("nodes");
        }

        // The first object-valued root field, whatever was looked up.
        public Node getEntity() {
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                if (field.getValue().isJsonObject()) {
                    return new Node(field.getValue().getAsJsonObject());
                }
            }
            return null;
        }

        public ResponseNode getBlogByHandle() {
            return (ResponseNode) getField("blogByHandle");
        }
    }

    public static final class MutationResponse extends ResponseNode {

        public MutationResponse(JsonObject json) {
            super(json);
        }

        @Override
        protected ResponseNode wrap(String field, JsonObject value) {
            return new Payload(value);
        }

        // The payload of the only root field.
        public Payload getPayload() {
            for (String field : json.keySet()) {
                return (Payload) getField(field);
            }
            return null;
        }

        public Payload getShippingLinesUpdate() {
            return (Payload) getField("checkoutShippingLineUpdate");
        }

        public Payload getEmailUpdate() {
            return (Payload) getField("checkoutEmailUpdateV2");
        }

        public Payload getResult() {
            return (Payload) getField("customerRecover");
        }
    }

    public static final class Payload extends ResponseNode {

        public Payload(JsonObject json) {
            super(json);
        }

        public CheckoutNode getCheckout() {
            return (CheckoutNode) getField("checkout");
        }

        @SuppressWarnings("unchecked")
        // checkoutUserErrors, customerUserErrors or userErrors, whichever the payload has.
        public List<CheckoutError> getUserErrors() {
            for (String field : new String[]{"checkoutUserErrors", "customerUserErrors", "userErrors"}) {
                if (json.has(field)) {
                    return (List<CheckoutError>) getField(field);
                }
            }
            return null;
        }
    }

    public static final class CheckoutError extends ResponseNode {

        public CheckoutError(JsonObject json) {
            super(json);
        }

        public String getMessage() {
            return (String) getField("message");
        }
    }

    public static class Node extends ResponseNode {

        public Node(JsonObject json) {
            super(json);
        }

        public AddressId getId() {
            String id = (String) getField("id");
            return id == null ? null : new AddressId(id);
        }
    }

    public static final class CheckoutNode extends Node {

        public CheckoutNode(JsonObject json) {
            super(json);
        }

        public Boolean isReady() {
            return (Boolean) getField("ready");
        }

        public ShippingRate getShippingLine() {
            return (ShippingRate) getField("shippingLine");
        }

        public Connection getLineItems() {
            return (Connection) getField("lineItems");
        }

        public AvailableShippingRates getAvailableShippingRates() {
            return (AvailableShippingRates) getField("availableShippingRates");
        }
    }

    public static final class AvailableShippingRates extends ResponseNode {

        public AvailableShippingRates(JsonObject json) {
            super(json);
        }

        @SuppressWarnings("unchecked")
        public List<ShippingRate> getShippingRates() {
            return (List<ShippingRate>) getField("shippingRates");
        }
    }

    public static final class ShippingRate extends ResponseNode {

        public ShippingRate(JsonObject json) {
            super(json);
        }

        public String getTitle() {
            return (String) getField("title");
        }

        public Money getPrice() {
            return (Money) getField("price");
        }
    }

    public static final class Money extends ResponseNode {

        public Money(JsonObject json) {
            super(json);
        }

        public String getAmount() {
            return (String) getField("amount");
        }

        public String getCurrencyCode() {
            return (String) getField("currencyCode");
        }
    }

    public static final class LineItemNode extends Node {

        public LineItemNode(JsonObject json) {
            super(json);
        }

        public String getTitle() {
            return (String) getField("title");
        }

        public Integer getQuantity() {
            return (Integer) getField("quantity");
        }

        public VariantNode getVariant() {
            return (VariantNode) getField("variant");
        }
    }

    public static final class VariantNode extends Node {

        public VariantNode(JsonObject json) {
            super(json);
        }

        public ProductNode getProduct() {
            return (ProductNode) getField("product");
        }

        public Money getPrice() {
            return (Money) getField("price");
        }
    }

    public static final class ProductNode extends Node {
        public ProductNode(JsonObject json) {
            super(json);
        }
    }

    public static final class PageNode extends Node {
        public PageNode(JsonObject json) {
            super(json);
        }
    }

    public static final class PaymentNode extends Node {
        public PaymentNode(JsonObject json) {
            super(json);
        }
    }

    public static final class ShopNode extends ResponseNode {
        public ShopNode(JsonObject json) {
            super(json);
        }
    }

    public static final class CollectionNode extends Node {

        public CollectionNode(JsonObject json) {
            super(json);
        }

        public Connection getProducts() {
            return (Connection) getField("products");
        }
    }

    public static final class AddressItem extends Node {

        public AddressItem(JsonObject json) {
            super(json);
        }

        public String getAddress1() {
            return (String) getField("address1");
        }

        public String getAddress2() {
            return (String) getField("address2");
        }

        public String getCity() {
            return (String) getField("city");
        }

        public String getCompany() {
            return (String) getField("company");
        }

        public String getCountry() {
            return (String) getField("country");
        }

        public String getFirstName() {
            return (String) getField("firstName");
        }

        public String getLastName() {
            return (String) getField("lastName");
        }

        public String getPhone() {
            return (String) getField("phone");
        }

        public String getProvince() {
            return (String) getField("province");
        }

        public String getZip() {
            return (String) getField("zip");
        }
    }

    public static final class ArticleNode extends Node {

        public ArticleNode(JsonObject json) {
            super(json);
        }

        public ImageNode getImage() {
            return (ImageNode) getField("image");
        }

        public String getTitle() {
            return (String) getField("title");
        }

        public String getContentHtml() {
            return (String) getField("contentHtml");
        }

        public String getPublishedAt() {
            return (String) getField("publishedAt");
        }

        public AuthorNode getAuthorV2() {
            return (AuthorNode) getField("authorV2");
        }

        @SuppressWarnings("unchecked")
        public List<String> getTags() {
            return (List<String>) getField("tags");
        }
    }

    public static final class AuthorNode extends Node {

        public AuthorNode(JsonObject json) {
            super(json);
        }

        public String getName() {
            return (String) getField("name");
        }
    }

    public static final class ImageNode extends ResponseNode {

        public ImageNode(JsonObject json) {
            super(json);
        }

        public String getUrl() {
            return (String) getField("url");
        }
    }

    public static final class CartNode extends ResponseNode {

        public CartNode(JsonObject json) {
            super(json);
        }

        public List<Object> getLines() {
            return ((Connection) getField("lines")).getEdges();
        }
    }

    public static final class OrderRequest extends ResponseNode {

        public OrderRequest(JsonObject json) {
            super(json);
        }

        public CartNode getCart() {
            return (CartNode) getField("cart");
        }
    }

    public static final class Connection extends ResponseNode {

        private final String field;

        public Connection(String field, JsonObject json) {
            super(json);
            this.field = field;
        }

        @Override
        protected ResponseNode wrap(String name, JsonObject value) {
            if (!name.equals("edges")) {
                return super.wrap(name, value);
            }
            switch (field) {
                case "collections":
                    return new CollectionEdge(value);
                case "products":
                    return new ProductEdge(value);
                case "lineItems":
                    return new LineItemEdge(value);
                default:
                    return new Edge<>(field, value);
            }
        }

        @SuppressWarnings("unchecked")
        public ArrayList<Object> getEdges() {
            return (ArrayList<Object>) getField("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) getField("pageInfo");
        }
    }

    public static class Edge<N extends ResponseNode> extends ResponseNode {

        private final String connection;

        Edge(String connection, JsonObject json) {
            super(json);
            this.connection = connection;
        }

        @Override
        protected ResponseNode wrap(String name, JsonObject value) {
            if (!name.equals("node")) {
                return super.wrap(name, value);
            }
            switch (connection) {
                case "collections":
                    return new CollectionNode(value);
                case "products":
                    return new ProductNode(value);
                case "lineItems":
                    return new LineItemNode(value);
                case "addresses":
                    return new AddressItem(value);
                case "articles":
                    return new ArticleNode(value);
                default:
                    return typed(value);
            }
        }

        @SuppressWarnings("unchecked")
        public N getNode() {
            return (N) getField("node");
        }

        public String getCursor() {
            return (String) getField("cursor");
        }
    }

    public static final class CollectionEdge extends Edge<CollectionNode> {
        CollectionEdge(JsonObject json) {
            super("collections", json);
        }
    }

    public static final class ProductEdge extends Edge<ProductNode> {
        ProductEdge(JsonObject json) {
            super("products", json);
        }
    }

    public static final class LineItemEdge extends Edge<LineItemNode> {
        LineItemEdge(JsonObject json) {
            super("lineItems", json);
        }
    }

    public static final class PageInfo extends ResponseNode {

        public PageInfo(JsonObject json) {
            super(json);
        }

        public boolean hasNextPage() {
            return Boolean.TRUE.equals(getField("hasNextPage"));
        }
    }
}
