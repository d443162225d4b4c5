/*
 * Turns storefront response nodes into Realm models: categories, pages, products and cart lines.
 * Fields are read through path, which walks nested nodes and yields null as soon as a step is
 * missing, so absent fields become null instead of throwing. toProducts and toCartItems walk lists
 * of edges and skip any edge whose node is not of the expected type.
 */
package common;

import app.model.CartItem;

import graphql.AddressId;
import graphql.ResponseNode;

import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Page;
import model.Product;
import storefront.RequestBuilder;

/** Turns storefront answers into the models stored on the device. */
public final class ShopifyMapper {
    /**
     * The collection's values come first. Then the first backend DTO with the same collection id
     * overrides id, name and image, but only with values that are non-null. For example,
     * collection X titled "Sale" and a DTO for X with id "42" and no name give id "42" and name
     * "Sale". Without a match, id is the collection id and name is the title.
     */
    public static Category toCategory(RequestBuilder.CollectionNode collection, List<CategoryDto> categoryDtos) {
        Category category = new Category();
        category.collectionId = idOf(collection);
        category.handle = (String) collection.getField("handle");
        category.title = (String) collection.getField("title");
        // The query of a category is its handle.
        category.query = category.handle;
        category.imageUrl = (String) path(collection, "image", "url");
        category.id = category.collectionId;
        category.name = category.title;
        if (categoryDtos != null) {
            for (CategoryDto dto : categoryDtos) {
                if (dto != null && category.collectionId != null
                        && category.collectionId.equals(dto.getShopifyCollectionId())) {
                    category.id = dto.getId() != null ? dto.getId() : category.id;
                    category.name = dto.getName() != null ? dto.getName() : category.name;
                    category.imageUrl = dto.getImageUrl() != null ? dto.getImageUrl() : category.imageUrl;
                    break;
                }
            }
        }
        return category;
    }

    public static Page toPage(RequestBuilder.PageNode node, boolean listed) {
        Page page = new Page();
        page.id = idOf(node);
        page.handle = (String) node.getField("handle");
        page.body = (String) node.getField("body");
        return page;
    }

    /**
     * A node without an id gives null, which toProducts leaves out.
     */
    public static Product toProduct(RequestBuilder.ProductNode node) {
        String id = idOf(node);
        if (id == null) {
            return null;
        }
        Product product = new Product();
        product.id = id;
        product.handle = (String) node.getField("handle");
        product.title = (String) node.getField("title");
        product.description = (String) node.getField("description");
        product.descriptionHtml = (String) node.getField("descriptionHtml");
        product.imageUrl = (String) path(node, "featuredImage", "url");
        product.price = (String) path(node, "priceRange", "minVariantPrice", "amount");
        product.currencyCode = (String) path(node, "priceRange", "minVariantPrice", "currencyCode");
        product.compareAtPrice = (String) path(node, "compareAtPriceRange", "minVariantPrice", "amount");
        Object variants = path(node, "variants", "edges");
        // Variants [A not for sale, B for sale] give B; when none is for sale, A is kept.
        if (variants instanceof List && !((List<?>) variants).isEmpty()) {
            // The variant added is the first one for sale, else the first.
            product.variantId = (String) path((ResponseNode) ((List<?>) variants).get(0), "node", "id");
            for (Object edge : (List<?>) variants) {
                if (Boolean.TRUE.equals(path((ResponseNode) edge, "node", "availableForSale"))) {
                    product.variantId = (String) path((ResponseNode) edge, "node", "id");
                    break;
                }
            }
        }
        Object media = path(node, "media", "edges");
        // Only the first video with sources is used; other media types are passed over, and a
        // missing media list is treated as empty.
        for (Object edge : media instanceof List ? (List<?>) media : new ArrayList<>()) {
            Object sources = path((ResponseNode) edge, "node", "sources");
            if ("Video".equals(path((ResponseNode) edge, "node", "__typename"))
                    && sources instanceof List && !((List<?>) sources).isEmpty()) {
                // The player plays progressive files: an mp4 source is taken before the first one.
                product.videoUrl = (String) path((ResponseNode) ((List<?>) sources).get(0), "url");
                for (Object source : (List<?>) sources) {
                    if ("mp4".equals(path((ResponseNode) source, "format"))) {
                        product.videoUrl = (String) path((ResponseNode) source, "url");
                        break;
                    }
                }
                break;
            }
        }
        return product;
    }

    public static RealmList<Product> toProducts(List edges) {
        RealmList<Product> products = new RealmList<>();
        for (Object edge : edges) {
            // Edges that are not Edge objects, or whose node is not a product, add nothing.
            Object node = edge instanceof RequestBuilder.Edge ? ((RequestBuilder.Edge) edge).getNode() : null;
            Product product = node instanceof RequestBuilder.ProductNode
                    ? toProduct((RequestBuilder.ProductNode) node) : null;
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    public static RealmList<CartItem> toCartItems(List lines) {
        RealmList<CartItem> items = new RealmList<>();
        for (Object edge : lines) {
            Object line = edge instanceof RequestBuilder.Edge ? ((RequestBuilder.Edge) edge).getNode() : null;
            if (!(line instanceof ResponseNode)) {
                continue;
            }
            ResponseNode node = (ResponseNode) line;
            CartItem item = new CartItem();
            item.id = (String) node.getField("id");
            Object quantity = node.getField("quantity");
            // A missing quantity, or one that is not an Integer, is stored as 0.
            item.quantity = quantity instanceof Integer ? (Integer) quantity : 0;
            item.variantId = (String) path(node, "merchandise", "id");
            item.title = (String) path(node, "merchandise", "product", "title");
            items.add(item);
        }
        return items;
    }

    /**
     * A node without an AddressId maps to a null id.
     */
    private static String idOf(RequestBuilder.Node node) {
        AddressId id = node.getId();
        return id == null ? null : id.id;
    }

    /**
     * Each field steps one level deeper. For example, path(node, "priceRange", "minVariantPrice",
     * "amount") returns null when priceRange is missing. With no fields, it returns the node
     * itself.
     */
    private static Object path(ResponseNode node, String... fields) {
        Object value = node;
        for (String field : fields) {
            if (!(value instanceof ResponseNode)) {
                return null;
            }
            value = ((ResponseNode) value).getField(field);
        }
        return value;
    }
}
