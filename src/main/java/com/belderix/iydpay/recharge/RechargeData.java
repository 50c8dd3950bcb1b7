package com.belderix.iydpay.recharge;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recharge offer the pay service sends: its pay methods (billings) grouped by brand, each with
 * the products it sells. Every billing parsed is kept by product id, so a payment started with a
 * product id alone finds its pay method.
 */
public class RechargeData {

    private static final Map<String, INFO_BILLING> billingByProduct = new HashMap<String, INFO_BILLING>();

    /** One pay method: its type as the pay service names it and what the screens show of it. */
    public static class INFO_BILLING {
        public String type;
        public String typeBrand;
        public String title;
        public String desc;
        public int estimated_result_time;
        // The method needs the user to type something in (a card number) before it pays.
        public boolean input;
        public INFO_BILLING_PRODUCT[] products;
    }

    /** One product: the price paid and the tokens (with the bonus) it brings. */
    public static class INFO_BILLING_PRODUCT {
        public String id;
        public String title;
        public int price;
        public String unit;
        public int token;
        public String token_unit;
        public int promo_token;
        public String promoTokenUnit;
        public String promo_title;
    }

    /** The billings of one brand; whiteImgId -1 shows the icon from its URL. */
    public static class INFO_BILLING_SAME {
        public int imgId = -1;
        public int whiteImgId = -1;
        public String icon;
        public List<INFO_BILLING> billing = new ArrayList<INFO_BILLING>();
    }

    /** The whole offer. */
    public static class RechargeInfo {
        public List<INFO_BILLING_SAME> billingList = new ArrayList<INFO_BILLING_SAME>();

        /** The billing of the given type, null when there is none. */
        public INFO_BILLING getOneBilling(String type) {
            for (INFO_BILLING_SAME same : billingList) {
                for (INFO_BILLING billing : same.billing) {
                    if (billing.type != null && billing.type.equals(type)) {
                        return billing;
                    }
                }
            }
            return null;
        }

        /** Whether the billing of the given type asks the user for input before paying. */
        public boolean IsInputBilling(String type) {
            INFO_BILLING billing = getOneBilling(type);
            return billing != null && billing.input;
        }
    }

    /**
     * Reads an offer: an array of billings ({type, typeBrand, icon, title, desc,
     * estimated_result_time, input, products:[{id, title, price, unit, token, token_unit,
     * promo_token, promo_token_unit, promo_title}]}), grouped by typeBrand in order. Null when
     * the array is null.
     */
    public static RechargeInfo parse(JSONArray billings) {
        if (billings == null) {
            return null;
        }
        RechargeInfo info = new RechargeInfo();
        Map<String, INFO_BILLING_SAME> brands = new HashMap<String, INFO_BILLING_SAME>();
        for (int i = 0; i < billings.length(); i++) {
            JSONObject item = billings.optJSONObject(i);
            if (item == null) {
                continue;
            }
            INFO_BILLING billing = new INFO_BILLING();
            billing.type = item.optString("type");
            billing.typeBrand = item.optString("typeBrand", billing.type);
            billing.title = item.optString("title", billing.typeBrand);
            billing.desc = item.optString("desc");
            billing.estimated_result_time = item.optInt("estimated_result_time", 5);
            billing.input = item.optBoolean("input", false);
            JSONArray products = item.optJSONArray("products");
            int count = products == null ? 0 : products.length();
            billing.products = new INFO_BILLING_PRODUCT[count];
            for (int j = 0; j < count; j++) {
                JSONObject p = products.optJSONObject(j);
                INFO_BILLING_PRODUCT product = new INFO_BILLING_PRODUCT();
                product.id = p.optString("id");
                product.title = p.optString("title");
                product.price = p.optInt("price");
                product.unit = p.optString("unit");
                product.token = p.optInt("token");
                product.token_unit = p.optString("token_unit");
                product.promo_token = p.optInt("promo_token");
                product.promoTokenUnit = p.optString("promo_token_unit", product.token_unit);
                product.promo_title = p.optString("promo_title");
                billing.products[j] = product;
                synchronized (billingByProduct) {
                    billingByProduct.put(product.id, billing);
                }
            }
            INFO_BILLING_SAME same = brands.get(billing.typeBrand);
            if (same == null) {
                same = new INFO_BILLING_SAME();
                String icon = item.optString("icon");
                same.icon = TextUtils.isEmpty(icon) ? null : icon;
                brands.put(billing.typeBrand, same);
                info.billingList.add(same);
            }
            same.billing.add(billing);
        }
        return info;
    }

    /** The billing that sells the product, null for a product no offer has shown. */
    public static INFO_BILLING findBilling(String productId) {
        synchronized (billingByProduct) {
            return billingByProduct.get(productId);
        }
    }
}
