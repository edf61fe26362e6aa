package com.taltario.up7723.apps;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltario.up7723.R;

/**
 * 把接口返回的 HTML 文本显示到 TextView，链接用主题色
 */
public class HtmlTextUtil {

    public static void setHtmlText(String html, TextView textView, Context context) {
        if (html == null) {
            html = "";
        }
        // 接口里的换行按 HTML 换行显示
        html = html.replace("\r\n", "<br/>").replace("\n", "<br/>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
        textView.setLinkTextColor(ContextCompat.getColor(context, R.color.theme_master));
    }
}
