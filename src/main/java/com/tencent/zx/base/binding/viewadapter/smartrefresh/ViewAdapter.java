/*
 * Connects a SmartRefreshLayout's pull-to-refresh and load-more gestures to two BindingCommand
 * objects. Each gesture's listener calls execute on its own command.
 */
package com.tencent.zx.base.binding.viewadapter.smartrefresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.binding.command.BindingCommand;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ViewAdapter {

    /**
     * SmartRefreshLayout 控件的刷新和加载更多的事件绑定
     *
     * @param onRefreshCommand  刷新执行响应的命令
     * @param onLoadMoreCommand 加载调用响应的命令
     */
    public static void onRefreshCommand(SmartRefreshLayout smartRefreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {

        // Both listeners are installed even when a command is null, so the gesture is still
        // handled by the layout.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A null refresh command makes the pull-to-refresh do nothing beyond the layout's
                // own handling.
                if (onRefreshCommand != null) onRefreshCommand.execute();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null load-more command likewise leaves load-more with no action.
                if (onLoadMoreCommand != null) onLoadMoreCommand.execute();
            }
        });
    }
}
