/*
 * A test screen that shows test_layout and wires three buttons to their click listeners. When a
 * PushPopupEvent arrives on the main thread and isHasResume() is true, it shows a push popup
 * centered on the window. Its inner UrlEscaper turns a string into a percent-escaped form.
 */
package com.belderix.iyd.ui.listener;

import android.os.Bundle;
import android.view.Gravity;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class TestActivity extends IydBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);

        findViewById(R.id.button1).setOnClickListener(new Button1ClickListener(this));
        findViewById(R.id.button2).setOnClickListener(new Button2ClickListener(this));
        findViewById(R.id.button3).setOnClickListener(new Button3ClickListener(this));
    }

    public void onEventMainThread(PushPopupEvent event) {
        if (isHasResume()) {
            IydPushPopwindow markPopWindow = new IydPushPopwindow(this, event.pushData);
            markPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    public class UrlEscaper {
        /**
         * Letters and digits pass through unchanged. Other characters below 256 become % plus two
         * lowercase hex digits: space (32) gives "%20", and tab (9) gives "%09" through the zero
         * pad. Larger characters become %u plus their hex, so '€' (0x20AC) gives "%u20ac". An
         * empty string returns an empty string, and null throws at s.length().
         */
        public String escape(String s) {
            StringBuffer sbuf = new StringBuffer();
            // 预留每个字符最多6位的容量
            sbuf.ensureCapacity(s.length() * 6);
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // 数字直接输出
                if (Character.isDigit(c)) {
                    sbuf.append(c);
                    // 小写字母直接输出
                } else if (Character.isLowerCase(c)) {
                    sbuf.append(c);
                    // 大写字母直接输出
                } else if (Character.isUpperCase(c)) {
                    sbuf.append(c);
                    // 256以下的字符输出为%加十六进制
                } else if (c < 256) {
                    sbuf.append("%"); // 输出%符号
                    if (c < 16) {
                        sbuf.append("0"); // 不足二位的在十六进制前加上0
                    }
                    sbuf.append(Integer.toString(c, 16));
                    // 其余字符输出为%u加十六进制
                } else {
                    sbuf.append("%u");
                    sbuf.append(Integer.toString(c, 16));
                }
            }
            return sbuf.toString();
        }
    }

}
