/*
 * Attaches the influence screen's five annotated fields to their layout views: the list, the two
 * counters, the title bar and the refresh layout. On unbind it nulls them after the base binder
 * has released its own views.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoRelativeLayout;

public class InfluenceParticularsDetailActivity$$ViewBinder<T extends InfluenceParticularsDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails with the quoted field description if the id is absent or the view has
        // the wrong type, so the layout must hold all five ids.
        view = finder.findRequiredView(source, R.id.influence_recycler, "field 'influenceRecycler'");
        target.influenceRecycler = finder.castView(view, R.id.influence_recycler, "field 'influenceRecycler'");
        view = finder.findRequiredView(source, R.id.title_bg_color, "field 'titleBgColor'");
        target.titleBgColor = finder.castView(view, R.id.title_bg_color, "field 'titleBgColor'");
        view = finder.findRequiredView(source, R.id.influence_number, "field 'influenceNumber'");
        target.influenceNumber = finder.castView(view, R.id.influence_number, "field 'influenceNumber'");
        view = finder.findRequiredView(source, R.id.influence_Yesterday, "field 'influenceYesterday'");
        target.influenceYesterday = finder.castView(view, R.id.influence_Yesterday, "field 'influenceYesterday'");
        // The refresh layout has to be bound before the activity attaches its refresh delegate to
        // it.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every field lets the activity drop its view references once unbound.
        target.influenceRecycler = null;
        target.titleBgColor = null;
        target.influenceNumber = null;
        target.influenceYesterday = null;
        target.refreshLayout = null;
    }
}
