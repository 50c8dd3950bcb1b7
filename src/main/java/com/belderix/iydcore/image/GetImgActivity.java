package com.belderix.iydcore.image;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.image.mgrcrop.MgrCrop;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetImgActivity extends IydBaseActivity {

    private TextView titleView;
    private ListView typeListView;
    ImageTypeAdapter adapter;
    String transferData;
    LinearLayout bottomLayout;
    private final int cropRequestCode = 1021;

    private final int photoType = 0;
    private final int galleryType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transferData = getIntent().getStringExtra("transferData");
        int type = getIntent().getIntExtra("type", 0);

        setContentView(R.layout.get_image_layout);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.root_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.get_image_linear_layout);
        titleView = (TextView) findViewById(R.id.title);
        typeListView = (ListView) findViewById(R.id.get_type_listview);
        rootLayout.setOnClickListener(new BackClickListener(this));
        bottomLayout.setOnClickListener(new NoOpClickListener(this));

        switch (type) {
            default:
                String title = null;
                if (transferData != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(transferData);
                        title = jsonObject.optString("title");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.str_get_image);
                }
                initTypeList(title);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                openCamera();
                break;
            case 2:
                openGallery();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        CoverChangeEvent event = new CoverChangeEvent(false, null, transferData);
        mEvent.post(event);
        super.onBackPressed();
    }

    /**
     * 初始化获取头像的ListView
     */
    private void initTypeList(String name) {
        List<TypeItem> typeItems = new ArrayList<TypeItem>();
        TypeItem typeItem1 = new TypeItem(getString(R.string.str_photo), photoType);
        typeItems.add(typeItem1);
        TypeItem typeItem2 = new TypeItem(getString(R.string.str_gallery), galleryType);
        typeItems.add(typeItem2);
        titleView.setText(name);
        adapter = new ImageTypeAdapter(typeItems);
        typeListView.setAdapter(adapter);
        typeListView.setOnItemClickListener(new TypeItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();

            ToastUtil.showShort(getApplication(), "" + (bundle.getString("msg")));
        }
        switch (requestCode) {
            case cropRequestCode: {
                if (RESULT_OK == resultCode) {
                    String path = data.getExtras().getString("outPath");
                    //Crop success
                    CoverChangeEvent event = new CoverChangeEvent(true, path, transferData);
                    mEvent.post(event);
                } else {
                    //Crop error
                    CoverChangeEvent event = new CoverChangeEvent(false, null, transferData);
                    mEvent.post(event);
                }
                finish();
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class TypeItem {
        String name;
        int type;

        public TypeItem(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    class ImageTypeAdapter extends BaseAdapter {

        private List<TypeItem> items = new ArrayList<TypeItem>();


        public ImageTypeAdapter(List<TypeItem> infoList) {
            items.clear();
            items.addAll(infoList);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(GetImgActivity.this).inflate(R.layout.get_image_list_item, parent, false);
                viewHolder.itemText = (TextView) convertView.findViewById(R.id.simple_item_text_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemText.setText(items.get(position).name);
            return convertView;
        }
    }

    class ViewHolder {
        public TextView itemText;
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.crop_user_default_image, op);
        MgrCrop.startGallery(GetImgActivity.this, cropRequestCode, op);
    }

    /**
     * 打开照相
     */
    public void openCamera() {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.crop_user_default_image, op);
        MgrCrop.startCamera(GetImgActivity.this, cropRequestCode, op);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
