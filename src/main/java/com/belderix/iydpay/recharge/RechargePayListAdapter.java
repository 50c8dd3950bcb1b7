/*
 * Supplies a list view with one row per billing product, drawing each row from that product plus
 * the info shared by all rows in dataSource. The constructor copies the given list through
 * setDataList and builds image options that cache in memory and on disk and show one placeholder
 * while loading, for an empty URI and on failure. getView reuses rows through ViewHolder tags and
 * rebuilds both text views from styled spans on every call. getItem and getItemId index into
 * dataList, with the position as the id.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belderix.iydcore.text.UnitUtils;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.billing.BillingSource;
import com.belderix.iydtools.control.LeanTextView;

import java.util.ArrayList;
import java.util.List;

public class RechargePayListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter's own list; setDataList replaces its contents, so later changes to the caller's
     * list don't show until it is called again.
     */
    private List<INFO_BILLING_PRODUCT> dataList = new ArrayList<INFO_BILLING_PRODUCT>();

    /**
     * Read on every getView for the shared icon and brand, so it must be set before any row is
     * drawn.
     */
    public BillingSource dataSource;
    private DisplayImageOptions imageOptions;

    public RechargePayListAdapter(List<INFO_BILLING_PRODUCT> data, BillingSource infoBilling,
            Context ctx) {
        dataSource = infoBilling;
        Log.e("RechargePayListAdapter", "RechargePayListAdapter 1111");
        setDataList(data);
        mContext = ctx;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.aaa)
                .showImageForEmptyUri(R.drawable.aaa)
                .showImageOnFail(R.drawable.aaa)
                .build();
    }

    /**
     * Clears before copying, so a null list empties the adapter instead of keeping old rows. It
     * does not notify the list view, so a caller replacing data on a shown list must do that
     * itself.
     */
    public void setDataList(List<INFO_BILLING_PRODUCT> data) {
        Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 1111");
        dataList.clear();
        if (data == null) {
            Log.e("RechargePayListAdapter", "RechargePayListAdapter setDataList 2222");
            return;
        }
        dataList.addAll(data);
        Log.e("RechargePayListAdapter", "RechargePayListAdapter dataList = " + dataList.size());
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public INFO_BILLING_PRODUCT getItemAt(int position) {
        return dataList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Inflates with attachToRoot false so the parent's layout params apply while the list adds
        // the row; the holder is stored in the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_recharge_new_list_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.favourableTextView = (LeanTextView) convertView.findViewById(R.id.favourable_textview);
            holder.promoTextView = (TextView) convertView.findViewById(R.id.promo_text_view);
            holder.favourableLayout = (FrameLayout) convertView.findViewById(R.id.favourable_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        INFO_BILLING_PRODUCT data = getItemAt(position);

        // The shared info is the same for each row, so every row shows the same icon and brand.
        INFO_BILLING_SAME dataSame = dataSource.getSameInfo();
        Log.e("RechargePayListAdapter", "getView " + position + " imgId=" + dataSame.imgId + " icon=" + dataSame.icon + " title=" + data.title + " promo=" + data.promo_token + data.promoTokenUnit);
        // A whiteImgId of -1 takes the URL path: the remote icon is loaded, or the view is hidden
        // when icon is null. Any other value is set directly as a drawable resource.
        if (dataSame.whiteImgId == -1) {
            if (dataSame.icon != null) {
                holder.iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(dataSame.icon, holder.iconView, imageOptions);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(dataSame.whiteImgId);
        }
        // get(0) needs at least one billing entry; only the first entry's brand is shown.
        String typeBrand = dataSame.billing.get(0).typeBrand;
        String price = "" + data.price;
        String unit = "" + data.unit;
        String token = data.token + data.token_unit;
        String promoToken = null;
        // The bonus text is built only for a positive promo_token; for example 50 with
        // promoTokenUnit "coins" becomes "+", the str_recharge_handsel text, then "50coins".
        if (data.promo_token > 0) {
            promoToken = "+" +
                    mContext.getString(R.string.str_recharge_handsel) +
                    data.promo_token +
                    data.promoTokenUnit;
        }


        // Cleared before appending because a recycled row still holds the previous row's text.
        holder.nameView.setText("");

        mContext.getResources().getDisplayMetrics();

        SpannableString spanTypeBrand = new SpannableString(typeBrand);
        spanTypeBrand.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style1), 0, typeBrand.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameView.append(spanTypeBrand);

        // the unit goes before the price when it is a prefix unit
        if (UnitUtils.isPrefixUnit(unit)) {
            SpannableString spanUnit = new SpannableString(unit);
            spanUnit.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style1), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(spanUnit);
            SpannableString spanPrice = new SpannableString(price);
            spanPrice.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(spanPrice);
        } else {
            SpannableString spanPrice = new SpannableString(price);
            spanPrice.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style2), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(spanPrice);
            SpannableString spanUnit = new SpannableString(unit);
            spanUnit.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style1), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.append(spanUnit);
        }

        // Cleared for the same recycling reason as the name view.
        holder.promoTextView.setText("");

        // The token amount is always shown; the bonus span follows it only when promoToken was
        // built above.
        SpannableString spanToken = new SpannableString(token);
        spanToken.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_style3), 0, token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.promoTextView.append(spanToken);

        if (!TextUtils.isEmpty(promoToken)) {
            SpannableString spanPromoToken = new SpannableString(promoToken);
            spanPromoToken.setSpan(new TextAppearanceSpan(mContext, R.style.paylist_promo_style), 0, promoToken.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.promoTextView.append(spanPromoToken);
        }

        // The badge layout and its text are shown together only for a non-empty promo_title and
        // hidden together otherwise, so a recycled row drops an old badge.
        if (!TextUtils.isEmpty(data.promo_title)) {
            holder.favourableLayout.setVisibility(View.VISIBLE);
            holder.favourableTextView.setVisibility(View.VISIBLE);
            holder.favourableTextView.setText(data.promo_title);
        } else {
            holder.favourableLayout.setVisibility(View.GONE);
            holder.favourableTextView.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the five views of one row so getView finds them through the row's tag.
     */
    class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView promoTextView;
        public FrameLayout favourableLayout;
        public LeanTextView favourableTextView;
    }

}
