package app.model;

import java.util.Objects;

/** One value of a product option (e.g. size "M") and whether it is selected. */
public class VariantItem {
    public String name;
    public String value;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VariantItem)) {
            return false;
        }
        VariantItem item = (VariantItem) other;
        return Objects.equals(name, item.name) && Objects.equals(value, item.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
