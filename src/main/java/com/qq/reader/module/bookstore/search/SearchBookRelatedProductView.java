/*
 * Shows the comic, audio or game products found alongside a book search result, choosing between a
 * one-slot layout and a three-slot layout by list size. setData hides the whole area for an empty
 * list. Otherwise it inflates the matching ViewStub when its container is not found, or shows the
 * existing container again. It then hides the other layout, binds text and icons, and attaches
 * click handlers. Those handlers forward to itemClickListener with the layout kind, slot index and
 * product. getIconResource and getTypeLabel map product type codes 0 to 2 to an icon and a label,
 * with a fallback for other codes.
 */
package com.qq.reader.module.bookstore.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.List;

import unnamed.RelatedProduct;
import unnamed.ViewFinder;

/**
 * 搜索结果：搜书搜到的相关产品（漫画、听书或游戏）
 */
public class SearchBookRelatedProductView extends LinearLayout {
    /**
     * Read inside each click handler at click time, so a listener set after setData still receives
     * clicks, and null means clicks are ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2 {
        /**
         * viewType is 1 for the single-product layout and 3 for the multi-product layout, and
         * productIndex is the product's position in the list given to setData, from 0 to 2.
         */
        void onItemClick(int viewType, int productIndex, View view, RelatedProduct data);
    }

    public SearchBookRelatedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // later lookups start from this.
        LayoutInflater.from(context).inflate(R.layout.qr_layout_search_book_related_product, this, true);
    }

    /**
     * dataList must not be null, since size() is called on it first. Each call rebinds the views
     * and replaces the click listeners set by the previous call.
     */
    public void setData (List<RelatedProduct> dataList) {
        View container = ViewFinder.findView(this, R.id.search_single_book_related_container);
        if (dataList.size() == 0) {
            // 没搜到产品，直接隐藏
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
            if (dataList.size() == 1) {
                // 搜到一个产品，直接显示1个位置的布局
                View container1 = ViewFinder.findView(this, R.id.search_single_book_related_1_container);
                if(container1 == null) {
                    // A ViewStub can be inflated only once, so the container lookup above decides
                    // whether the stub still needs inflating or the earlier result is reused.
                    container1 = ((ViewStub)container.findViewById(R.id.search_single_book_related_1_stub)).inflate();
                } else {
                    container1.setVisibility(VISIBLE);
                }

                // 隐藏3个位置的布局
                View container3 = ViewFinder.findView(this, R.id.search_single_book_related_3_container);
                if(container3 != null) {
                    // Hides the three-slot layout left from an earlier call that had two or more
                    // products.
                    container3.setVisibility(GONE);
                }

                // 单内容展示
                // 1 绑定数据
                final RelatedProduct item = dataList.get(0);
                ((TextView)container1.findViewById(R.id.search_single_book_related_1_title)).setText(item.title);
                ((ImageView)container1.findViewById(R.id.search_single_book_related_1_icon)).setImageResource(getIconResource(item.productType));

                // 2 添加点击事件
                container1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null) {
                            // item is final per call, so the handler reports the product bound by
                            // this call.
                            itemClickListener.onItemClick(1, 0, v, item);
                        }
                    }
                });
            } else {
                // 搜到多个产品，直接显示3个位置的布局（最多展示3个，超过3个不展示）
                View container3 = ViewFinder.findView(this, R.id.search_single_book_related_3_container);
                if(container3 == null) {
                    container3 = ((ViewStub)container.findViewById(R.id.search_single_book_related_3_stub)).inflate();
                } else {
                    container3.setVisibility(VISIBLE);
                }

                // 隐藏1个位置的布局
                View container1 = ViewFinder.findView(this, R.id.search_single_book_related_1_container);
                if(container1 != null) {
                    container1.setVisibility(GONE);
                }

                // 多内容展示
                // 1 绑定第1个数据
                final RelatedProduct item1 = dataList.get(0);
                ((TextView)container3.findViewById(R.id.search_single_book_related_3_item1_title)).setText(getTypeLabel(item1.productType));
                ((ImageView)container3.findViewById(R.id.search_single_book_related_3_item1_icon)).setImageResource(getIconResource(item1.productType));
                // 2 设置点击事件
                container3.findViewById(R.id.search_single_book_related_3_item1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null) {
                            itemClickListener.onItemClick(3, 0, v, item1);
                        }
                    }
                });

                // Reached only when the size is at least 2, so index 1 exists.
                final RelatedProduct item2 = dataList.get(1);
                ((TextView)container3.findViewById(R.id.search_single_book_related_3_item2_title)).setText(getTypeLabel(item2.productType));
                ((ImageView)container3.findViewById(R.id.search_single_book_related_3_item2_icon)).setImageResource(getIconResource(item2.productType));
                container3.findViewById(R.id.search_single_book_related_3_item2).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null) {
                            itemClickListener.onItemClick(3, 1, v, item2);
                        }
                    }
                });

                int itemId3 = R.id.search_single_book_related_3_item3;
                View item3 = container3.findViewById(itemId3);
                // Example: with five products, slot 3 shows index 2 and indices 3 and 4 are never
                // shown.
                if (dataList.size() >= 3) {
                    // 绑定第3个数据
                    item3.setVisibility(VISIBLE);
                    final RelatedProduct item3Data = dataList.get(2);
                    ((TextView)container3.findViewById(R.id.search_single_book_related_3_item3_title)).setText(getTypeLabel(item3Data.productType));
                    ((ImageView)container3.findViewById(R.id.search_single_book_related_3_item3_icon)).setImageResource(getIconResource(item3Data.productType));
                    // 设置点击事件
                    item3.findViewById(itemId3).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClickListener != null) {
                                itemClickListener.onItemClick(3, 2, v, item3Data);
                            }
                        }
                    });
                } else {
                    // Keeps a product bound by an earlier three-product call from staying visible.
                    item3.setVisibility(GONE);
                }
            }
        }
    }

    // 获取不同类型产品的icon
    public final int getIconResource(int productType) {
        // Example: type 1 gives the audio icon, and an unknown type such as 5 falls back to the
        // same audio icon.
        switch (productType) {
            case 0: // 漫画
                return R.drawable.search_single_book_related_product_icon_comic;
            case 1: // 听书
                return R.drawable.search_single_book_related_product_icon_audio;
            case 2: // 游戏
                return R.drawable.search_single_book_related_product_icon_game;
            default:
                return R.drawable.search_single_book_related_product_icon_audio;
        }
    }

    // 获取不同类型产品的露出title
    public final String getTypeLabel(int productType) {
        // Example: type 2 gives "同名手游", and an unknown type gives the shorter "听书" instead of type
        // 1's "真人听书".
        switch (productType) {
            case 0: // 漫画
                return "热改漫画";
            case 1: // 听书
                return "真人听书";
            case 2: // 游戏
                return "同名手游";
            default:
                return "听书";
        }
    }

    /**
     * Same as assigning the public field directly, and passing null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }
}
