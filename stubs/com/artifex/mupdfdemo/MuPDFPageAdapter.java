// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.MuPDFPageAdapter (MuPDF's demo viewer
// library, not served for this host): gives MuPDFReaderView one MuPDFPageView per page of the document.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MuPDFPageAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;

    public MuPDFPageAdapter(Context c, MuPDFCore core) {
        this.context = c;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MuPDFPageView pageView = convertView instanceof MuPDFPageView
                ? (MuPDFPageView) convertView : new MuPDFPageView(context, core);
        // Sizes the page synchronously; the library's adapter sizes pages in a background task,
        // caching each.
        pageView.setPage(position);
        return pageView;
    }
}
