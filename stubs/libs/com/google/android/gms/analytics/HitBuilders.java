// Stand-in for the Google Analytics hit builders (see GoogleAnalytics.java): a screen view with
// its e-commerce action and products, as a map of fields.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> fields = new HashMap<>();
        private int products;

        public ScreenViewBuilder() {
            fields.put("&t", "screenview");
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            fields.putAll(action.fields());
            return this;
        }

        public ScreenViewBuilder addProduct(Product product) {
            products++;
            fields.putAll(product.fields("&pr" + products));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
