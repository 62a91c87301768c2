/*
 * Shows a two-mode purchase dialog: mode 0 buys the whole book or all remaining chapters once, and
 * mode 1 buys extra copies. All book, price, balance and rank data comes from the
 * ChapterBuyHandler set through setBuyCallback, which must be set before changeStatus is called.
 * changeStatus stores the mode, runs calculatePrice to fill price, totalPrice, discountLabel and
 * freeDiscount, shows the matching layout, and compares the price with the balance to set
 * needRecharge and rechargeNeeded. The confirm listeners read those fields at click time and
 * either buy or start a recharge that buys on success. A successful first purchase calls
 * changeStatus(1) to switch to the buy-again layout, and a successful repurchase dismisses the
 * dialog and opens a thank-you dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ProfileLevelActivity;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.fragment.WebBrowserFragment;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.widget.UserCircleImageView;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全订弹窗
 */
public class BuyDialog extends BaseDialog {
    /**
     * Supplies every book, price, balance and rank value and performs the purchases.
     * calculatePrice, changeStatus and addBookToShelf call it without a null check, so set it
     * through setBuyCallback before using them.
     */
    public ChapterBuyHandler buyCallback;

    /**
     * True when the earn-coin price won in calculatePrice. For per-chapter sales, buy() then calls
     * buyAll instead of buyAllWithPrice.
     */
    public boolean freeDiscount;
    public String discountLabel;
    /**
     * In mode 0 this is the final price after the best discount, and totalPrice is the
     * undiscounted price. In mode 1 it is the price of one copy, and totalPrice stays at the 0 set
     * by calculatePrice.
     */
    public int price;
    public int totalPrice;
    /**
     * Shortfall of price over balance, valid only while needRecharge is true. Both are rewritten
     * by changeStatus and by the count watcher, and read by the confirm listeners when clicked.
     */
    public int rechargeNeeded;
    public boolean needRecharge;

    /**
     * Used to start payment and login, inflate the thank-you view and launch the gift page.
     */
    public Activity activity;

    /**
     * Only one of these two layouts is visible at a time: the first for mode 0 and the second for
     * mode 1.
     */
    public View allBuyLayout;
    public View allBuyAgainLayout;

    /**
     * Views of the first-purchase layout (allBuyLayout).
     */
    public TextView bookNameView;
    public TextView preTextView;
    public TextView priceView;
    public TextView discountPriceView;
    public TextView discountMsgView;
    public TextView balanceView;
    public Button confirmButton;
    public TextView cancelButton;

    /**
     * Views of the buy-again layout: title, rank panels, count stepper, price, balance and
     * buttons.
     */
    public TextView titleAgainView;
    public TextView bookNameAgainView;
    public RelativeLayout rankSuccessLayout;
    public TextView rankSuccessInfoView;
    public TextView rankSuccessNumView;
    public TextView rankSuccessRightDescView;
    public TextView rankSuccessDiffView;
    public TextView rankSuccessLeftDescView;
    public RelativeLayout rankFailLayout;
    public TextView rankFailInfoView;
    public TextView rankFailDescView;
    public Button minusButton;
    public EditText numberEdit;
    public Button plusButton;
    public TextView priceAgainView;
    public TextView balanceAgainView;
    public Button confirmAgainButton;
    public TextView cancelAgainButton;

    /**
     * 购买模式：0全订 ，1再次购买
     */
    public int mode;

    /**
     * initViews runs after activity is assigned, and it sets the count to 1 before any handler
     * exists, so the count watcher skips its price block on this first run.
     */
    public BuyDialog(Activity activity) {
        initDialog(activity,null,R.layout.all_buy_view,1,true);
        this.activity=activity;
        initViews();

    }

    /**
     * 计算全订价格
     */
    public void calculatePrice() {
        // Resets every output first so values from an earlier mode do not carry over. When there
        // is no book info, price and totalPrice stay 0 and the label stays empty.
        price=0;
        totalPrice=0;
        discountLabel="";
        freeDiscount=false;
        BookInfo2 bookInfo=buyCallback.getPageInfo();
        if(bookInfo ==null)
            return;
        // A level is active only when its value is above 0. For whole-book sales the second and
        // third levels are percentages applied to the original price.
        int discountA= bookInfo.getMainDiscount();
        int discountB= bookInfo.getSecondDiscount();
        int discountC= bookInfo.getThirdDiscount();
        int earnBook=buyCallback.getDeduction();
        // The earn-coin price is considered only when this flag equals 1.
        boolean canUse= bookInfo.getEarnCoinFlag() ==1;
        int type= bookInfo.getSaleType();//1分销售，2整书售

        if(mode ==0){
            int originPrice=0;
            int discountPriceA=0;
            int discountPriceB=0;
            int discountPriceC=0;
            int earnBook2Price=0;
            if(type==1){
                // Per-chapter sale: the handler supplies all prices. The earn-coin price is the
                // earn-coin count minus what is already paid (full minus unpaid). Example: count
                // 500, full 800, unpaid 600 gives 500 - 200 = 300.
                originPrice=buyCallback.getUnpaidPrice();
                if(discountA>0)
                    discountPriceA=buyCallback.getMainDiscountPrice();
                if(discountB>0)
                    discountPriceB=buyCallback.getSecondDiscountPrice();
                if(discountC>0)
                    discountPriceC=buyCallback.getThirdDiscountPrice();
                if(canUse)
                    earnBook2Price=bookInfo.getEarnCoinCount()-(buyCallback.getFullPrice()-buyCallback.getUnpaidPrice());
            }else if(type==2){
                // Whole-book sale: original = book price minus deduction, and each discount takes
                // its percentage of that and subtracts the deduction. Example: book 1000,
                // deduction 100 gives 900; second discount 80 gives 900*80/100 - 100 = 620.
                // Integer division truncates.
                originPrice= bookInfo.getBookPrice()- earnBook;
                if(discountA>0)
                    discountPriceA=buyCallback.getMainDiscountRate()* originPrice /100- earnBook;
                if(discountB>0)
                    discountPriceB= originPrice *discountB/100- earnBook;
                if(discountC>0)
                    discountPriceC= originPrice *discountC/100- earnBook;
                if(canUse)
                    earnBook2Price=bookInfo.getEarnCoinCount()- earnBook;
            }
            //负数价格按0处理
            if(discountPriceA<0)
                discountPriceA=0;
            if(discountPriceB<0)
                discountPriceB=0;
            if(discountPriceC<0)
                discountPriceC=0;
            if(earnBook2Price<0)
                earnBook2Price=0;

            // Each candidate below replaces price only when it is strictly lower, and the last one
            // to win sets the label and freeDiscount. A tie keeps the earlier value.
            totalPrice = originPrice;      //记录原价
            price = originPrice;          //原价为默认最终价格
            // Without a main discount, the order is second, then third, then earn-coin. Example:
            // original 900, second 620, third 700, earn-coin 650 gives price 620 with the second
            // discount's label.
            if(discountA==0){
                if(discountB>0 && discountPriceB>=0 && discountPriceB<originPrice){
                    price=discountPriceB;
                    discountLabel= bookInfo.getSecondDiscountText();
                    freeDiscount=false;
                }
                if(discountC>0 && discountPriceC>=0 && discountPriceC<price) {
                    price = discountPriceC;
                    discountLabel= bookInfo.getThirdDiscountText();
                    freeDiscount=false;
                }
                if(canUse  && earnBook2Price>=0 && earnBook2Price<price){
                    price=earnBook2Price;
                    discountLabel= bookInfo.getEarnCoinText();
                    freeDiscount=true;
                }

            }else {
                // With a main discount, the second and third levels are ignored: earn-coin is
                // tried first, then the main discount, which wins any tie-free comparison against
                // it.
                if(canUse  && earnBook2Price>=0 && earnBook2Price<price){
                    price=earnBook2Price;
                    discountLabel= bookInfo.getEarnCoinText();
                    freeDiscount=true;
                }
                if(discountPriceA>=0&&discountPriceA<price){
                    price=discountPriceA;
                    discountLabel= bookInfo.getMainDiscountText();
                    freeDiscount=false;
                }
            }
        }else if(mode ==1){
            //为再次购买模式

            if(type==1)
                price=buyCallback.getFullPrice();
            else if(type==2)
                price= bookInfo.getBookPrice();
        }
    }

    /**
     * 变更模式：0全订，1再次购买
     * 当前模式
     * @param newMode
     */
    public void changeStatus(int newMode) {
        // The mode must be stored before calculatePrice, which branches on it. This method
        // dereferences page info and balance info directly, so both must be available from the
        // handler.
        Logger.i("changeStatus*" +newMode);
        this.mode=newMode;
        BookInfo2 bookInfo=buyCallback.getPageInfo();
        calculatePrice();
        int type= bookInfo.getSaleType();//1分销售，2整书售
        BalanceInfo2 balanceInfo=buyCallback.getBalanceInfo();
        // Total balance that the price is compared against to decide on recharge.
        int dibi=balanceInfo.getTotalCount();
        String balanceText=balanceInfo.getBalanceText();
        if(newMode ==0){

            allBuyLayout.setVisibility(View.VISIBLE);
            allBuyAgainLayout.setVisibility(View.GONE);

            balanceView.setText(balanceText);

            needRecharge=false;
            // Shows a chapter range only when both chapter names parse and give different numbers.
            // Example: names starting "第12章" and "第30章" give 《Title》第12-30章; otherwise just
            // 《Title》.
            if(type==1){
                String startChapterId=buyCallback.getFirstChapterName();
                String endChapterId=buyCallback.getLastChapterName();
                int startNum=parseChapterNumber(startChapterId);
                int endNum=parseChapterNumber(endChapterId);
                if(startNum==-1 || endNum==-1 || startNum==endNum)
                    bookNameView.setText("《"+ bookInfo.getTitle()+"》");
                else
                    bookNameView.setText("《"+ bookInfo.getTitle()+"》第"+startNum+"-"+endNum+"章");
                // The extra note is shown only when the handler reports at least one selected id.
                List<Integer> vipChapters = buyCallback.getSelectedIds();
                if (vipChapters != null && vipChapters.size() > 0) {
                    preTextView.setVisibility(View.VISIBLE);
                } else {
                    preTextView.setVisibility(View.GONE);
                }
            }else if (type ==2){
                bookNameView.setText("《"+ bookInfo.getTitle()+"》");
                preTextView.setVisibility(View.GONE);
            }
            // The original price is always written. With a discount, it is struck through in c103
            // next to the discounted price, and the label is added in parentheses when it is not
            // empty.
            priceView.setText(totalPrice +"书币");
            if(price<totalPrice){       //有折扣
                discountPriceView.setVisibility(View.VISIBLE);
                discountPriceView.setText(price +"书币");
                priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                priceView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c103));
                if(TextUtils.isEmpty(discountLabel)){
                    discountMsgView.setVisibility(View.GONE);
                }else {
                    discountMsgView.setVisibility(View.VISIBLE);
                    discountMsgView.setText("("+discountLabel+")");
                }
            }else {                     //无折扣
                discountPriceView.setVisibility(View.GONE);
                discountMsgView.setVisibility(View.GONE);
                // Resetting the paint flags to anti-alias only removes any strike-through left by
                // an earlier call.
                priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                priceView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c101));
            }
            // Example: price 620 and balance 500 give a shortfall of 120, shown on the button. A
            // price equal to the balance needs no recharge.
            int countPrice=price;
            if(countPrice> dibi){       //需要充值
                needRecharge=true;
                rechargeNeeded=countPrice- dibi;
                this.confirmButton.setText("一键购买(还需充值"+rechargeNeeded+"书币)");
            }else {
                needRecharge=false;
                this.confirmButton.setText("确认购买");
            }

            // The listener is replaced on each call and reads needRecharge when clicked. On a
            // shortfall it starts a charge for that amount. Only when the activity is a
            // ReaderBaseActivity does it register a follow-up that calls buy() on success. A
            // failed or cancelled charge does nothing and leaves the dialog open.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!needRecharge){  //不需充值
                        buy();//初次全订购买
                    }else {             //需充值
                        JSPay jsPay = new JSPay(activity);
                        jsPay.startChargeDirectly(activity,rechargeNeeded,3);
                        if(activity instanceof ReaderBaseActivity){
                            ((ReaderBaseActivity)activity).setChargeNextTask(new ChargeTaskCallback() {
                                @Override
                                public void onChargeSuccess() {
                                    buy();
                                }

                                @Override
                                public void onChargeFailed() {

                                }

                                @Override
                                public void onChargeCanceled() {

                                }
                            });
                        }
                    }
                }
            });
        }

        if(newMode ==1){
            allBuyLayout.setVisibility(View.GONE);
            allBuyAgainLayout.setVisibility(View.VISIBLE);

            balanceAgainView.setText(balanceText);

            if(type==1){   //分销售再次购买
                String startChapterId=buyCallback.getFirstChapterName();
                String endChapterId=buyCallback.getLastChapterName();
                int startNum=parseChapterNumber(startChapterId);
                int endNum=parseChapterNumber(endChapterId);
                // The chapter count comes from the size of the book's chapter list.
                titleAgainView.setText("本书" +  bookInfo.getChapters().size() + "章节已全订");
                if(startNum==-1 || endNum==-1 || startNum==endNum)
                    bookNameAgainView.setText("《"+ bookInfo.getTitle()+"》");
                else
                    bookNameAgainView.setText("《"+ bookInfo.getTitle()+"》第"+startNum+"-"+endNum+"章");
            } else if (type==2 ){   //整本售再次购买
                titleAgainView.setText("本书已全订");
                bookNameAgainView.setText("《"+ bookInfo.getTitle()+"》");
            }

            needRecharge=false;
            // Shows the one-copy price. The count watcher rewrites this text and the recharge
            // state whenever the count changes.
            priceAgainView.setText(price +"书币");
            int countPrice=price;
            if(countPrice> dibi){       //需要充值
                needRecharge=true;
                rechargeNeeded=countPrice- dibi;
                this.confirmAgainButton.setText("一键购买(还需充值"+rechargeNeeded+"书币)");
            }else {
                needRecharge=false;
                this.confirmAgainButton.setText("确认购买");
            }


            int rank=buyCallback.getRank();
            int diffCount=buyCallback.getRankDiffCount();
            int rankBookType= buyCallback.getRankType();
            String shenmi= buyCallback.getRankTip();
            // A rank from 1 to 100 counts as placed on the list. Rank types 0, 1 and 2 pick the
            // list name, and any other type leaves the previous text.
            if(rank>0 && rank<=100){        //上榜
                this.rankSuccessLayout.setVisibility(View.VISIBLE);
                rankFailLayout.setVisibility(View.GONE);
                rankSuccessNumView.setText(rank+"");
                if(rankBookType==0)
                    rankSuccessInfoView.setText("出版全订榜第"+rank+"名");
                else if(rankBookType==1)
                    rankSuccessInfoView.setText("男生全订榜第"+rank+"名");
                else if(rankBookType==2)
                    rankSuccessInfoView.setText("女生全订榜第"+rank+"名");
                // Rank 1 shows how many purchases until it is caught up with, ranks 2 to 10 show
                // the gap to first place, and ranks 11 to 100 show the gap to 10th place.
                if(rank==1){
                    this.rankSuccessLeftDescView.setText("还差");
                    this.rankSuccessDiffView.setText( diffCount+"");
                    rankSuccessRightDescView.setText("次全订就要被追上啦");
                }else if(rank<=10){
                    this.rankSuccessLeftDescView.setText("距离榜首差");
                    this.rankSuccessDiffView.setText( diffCount+"");
                    rankSuccessRightDescView.setText("次全订");
                }else {
                    this.rankSuccessLeftDescView.setText("距离第10名差");
                    this.rankSuccessDiffView.setText( diffCount+"");
                    rankSuccessRightDescView.setText("次全订");
                }
            }else {         //未上榜
                this.rankSuccessLayout.setVisibility(View.GONE);
                rankFailLayout.setVisibility(View.VISIBLE);
                if(rankBookType==0)
                    this.rankFailInfoView.setText("出版全订榜未上榜");
                else if(rankBookType==1)
                    this.rankFailInfoView.setText("男生全订榜未上榜");
                else if(rankBookType==2)
                    this.rankFailInfoView.setText("女生全订榜未上榜");
                // When the book is not on the list, the tip text from the handler is shown
                // instead.
                rankFailDescView.setText(shenmi);
            }
            confirmAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When login is required, this starts login with an empty callback and does
                    // not buy, so the user must click again after logging in.
                    if(LoginHelper.isLoginRequired()) {
                        LoginHelper.login(activity, new LoginCallback(){
                        });
                    }else {
                        onPrimaryClick();
                    }
                }
            });
        }

    }

    /**
     * 初次全订购买
     */
    public void buy(){
        // Returns silently when there is no handler or book info.
        if(buyCallback==null)
            return;
        final BookInfo2 bookInfo=buyCallback.getPageInfo();
        if(bookInfo==null)
            return;
        int type= bookInfo.getSaleType();
        //分销售
        if(type==1){
            // For per-chapter sales, the earn-coin case calls buyAll with no amount, and every
            // other case passes the computed price to buyAllWithPrice.
            if(freeDiscount){       //是赚书币购买
                buyCallback.buyAll(new BuyCallback() {
                    @Override
                    public void onBuySuccess() {
                        // On success: toast, mark the book as bought, add it to the shelf, then
                        // switch this same dialog to buy-again mode without dismissing it. On
                        // failure only a toast is shown.
                        Log.e("AllBuy","onBuySuccess");
                        ReaderToast.makeText(ReaderApplication.getContext(),"全订成功",0).show();
                        buyCallback.markBought(bookInfo.getBookId());
                        addBookToShelf();
                        changeStatus(1);

                    }

                    @Override
                    public void onBuyFail() {
                        Log.e("AllBuy","onBuyFail");
                        ReaderToast.makeText(ReaderApplication.getContext(),"全订失败",0).show();
                    }
                });
            }else {                 //非赚书币购买
                buyCallback.buyAllWithPrice(new BuyCallback() {
                    @Override
                    public void onBuySuccess() {
                        Log.e("AllBuy","onBuySuccess");
                        ReaderToast.makeText(ReaderApplication.getContext(),"全订成功",0).show();
                        buyCallback.markBought(bookInfo.getBookId());
                        addBookToShelf();
                        changeStatus(1);
                    }

                    @Override
                    public void onBuyFail() {
                        Log.e("AllBuy","onBuyFail");
                        ReaderToast.makeText(ReaderApplication.getContext(),"全订失败",0).show();
                    }
                },price);
            }
        //整本售
        }else if(type==2){
            // Whole-book sales always use buyAll, whatever freeDiscount says.
            buyCallback.buyAll(new BuyCallback() {
                @Override
                public void onBuySuccess() {
                    Log.e("AllBuy","onBuySuccess");
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订成功",0).show();
                    buyCallback.markBought(bookInfo.getBookId());
                    addBookToShelf();
                    changeStatus(1);
                }

                @Override
                public void onBuyFail() {
                    Log.e("AllBuy","onBuyFail");
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订失败",0).show();
                }
            });
        }
    }

    /**
     * 再次购买
     */
    public void parseBuy(){
        if(buyCallback==null)
            return;
        final BookInfo2 bookInfo=buyCallback.getPageInfo();
        // The count text is trimmed and an empty value cancels the purchase. The count watcher
        // keeps any non-empty value between 1 and 99.
        final String countText=numberEdit.getText().toString().trim();
        if(TextUtils.isEmpty(countText))
            return;
        int type= bookInfo.getSaleType();
        if(type==1){
            buyCallback.buyChaptersAgain(Integer.parseInt(numberEdit.getText().toString().trim()), new BuyCallback() {
                @Override
                public void onBuySuccess() {
                    // The dialog is dismissed before the thank-you dialog is shown with the same
                    // count text that was bought.
                    dismiss();
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订成功",0).show();
                    addBookToShelf();
                    showThankDialog(countText,bookInfo.getAuthor(),bookInfo.getAuthorIconUrl());
                }

                @Override
                public void onBuyFail() {
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订失败",0).show();
                }
            });
        }else if(type==2){

            buyCallback.buyBookAgain(Integer.parseInt(numberEdit.getText().toString().trim()),new BuyCallback() {
                @Override
                public void onBuySuccess() {
                    dismiss();
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订成功",0).show();
                    addBookToShelf();
                    showThankDialog(countText,bookInfo.getAuthor(),bookInfo.getAuthorIconUrl());

                }

                @Override
                public void onBuyFail() {
                    ReaderToast.makeText(ReaderApplication.getContext(),"全订失败",0).show();
                }
            });
        }
    }

    /**
     * Same recharge flow as the mode-0 confirm listener, but it calls parseBuy, so a successful
     * charge goes straight on to the repurchase.
     */
    public final void onPrimaryClick() {
        if(!needRecharge){  //不需充值
            parseBuy();
        }else {             //需充值
            JSPay jsPay = new JSPay(activity);
            jsPay.startChargeDirectly(activity,rechargeNeeded,3);
            if(activity instanceof ReaderBaseActivity){
                ((ReaderBaseActivity)activity).setChargeNextTask(new ChargeTaskCallback() {
                    @Override
                    public void onChargeSuccess() {
                        parseBuy();
                    }

                    @Override
                    public void onChargeFailed() {

                    }

                    @Override
                    public void onChargeCanceled() {

                    }
                });
            }
        }
    }

    /**
     * Reads the chapter number at the start of a name. Returns -1 on empty input, no match, no
     * digits or an unparseable number.
     */
    public final int parseChapterNumber(String text){
        if(TextUtils.isEmpty(text))
            return -1;
        // Anchored at the start: 第, any digits, then 章. The substring drops the first and last
        // characters, leaving only the digits. Example: "第25章 标题" gives 25; "第章" gives an empty
        // string and -1; "序章" does not match and gives -1.
        String regex = "^第\\d*章";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(text);
        String zhang;
        if (m.find() && m.group()!=null){
            zhang = m.group().substring(1, m.group().length()-1);
            if(TextUtils.isEmpty(zhang))
                return -1;
            int result;
            try{
                result = Integer.parseInt(zhang);
            }catch (Exception e){
                e.printStackTrace();
                return -1;
            }
            return result;
        }
        return -1;
    }

    public void initViews() {
        // rootView comes from initDialog, so this must run after initDialog as the constructor
        // does.
        allBuyLayout=rootView.findViewById(R.id.ll_all_buy);
        allBuyAgainLayout=rootView.findViewById(R.id.ll_all_buy_again);
        bookNameView= (TextView)rootView.findViewById(R.id.tv_book_name_all_buy);
        preTextView= (TextView)rootView.findViewById(R.id.tv_preText_all_buy);
        priceView= (TextView)rootView.findViewById(R.id.tv_price_all_buy);
        discountPriceView= (TextView)rootView.findViewById(R.id.tv_discount_price_all_buy);
        discountMsgView= (TextView)rootView.findViewById(R.id.tv_discount_msg_all_buy);
        balanceView= (TextView)rootView.findViewById(R.id.tv_balance_all_buy);
        confirmButton=(Button)rootView.findViewById(R.id.btn_sure_all_buy);
        cancelButton= (TextView) rootView.findViewById(R.id.tv_cancel_all_buy);

        titleAgainView=(TextView)rootView.findViewById(R.id.tv_title_all_buy_again);
        bookNameAgainView= (TextView)rootView.findViewById(R.id.tv_book_name_all_buy_again);

        rankSuccessLayout=(RelativeLayout)rootView.findViewById(R.id.rl_rank_success);
        rankSuccessInfoView=(TextView)rootView.findViewById(R.id.tv_rank_success_info);
        rankSuccessNumView=(TextView)rootView.findViewById(R.id.tv_rank_success_num);
        rankSuccessRightDescView=(TextView)rootView.findViewById(R.id.tv_rank_success_right_desc);
        rankSuccessDiffView=(TextView)rootView.findViewById(R.id.tv_rank_success_diffcount);
        rankSuccessLeftDescView=(TextView)rootView.findViewById(R.id.tv_rank_success_left_desc);


        rankFailLayout=(RelativeLayout)rootView.findViewById(R.id.rl_rank_fail);
        rankFailInfoView=(TextView)rootView.findViewById(R.id.tv_rank_fail_info);
        rankFailDescView=(TextView)rootView.findViewById(R.id.tv_rank_fail_desc);

        minusButton=(Button)rootView.findViewById(R.id.btn_minus);
        numberEdit=(EditText)rootView.findViewById(R.id.et_number);
        plusButton=(Button)rootView.findViewById(R.id.btn_plus);
        priceAgainView=(TextView)rootView.findViewById(R.id.tv_price_all_buy_again);
        balanceAgainView=(TextView)rootView.findViewById(R.id.tv_balance_all_buy_again);
        confirmAgainButton=(Button)rootView.findViewById(R.id.btn_sure_all_buy_again);
        cancelAgainButton=(TextView) rootView.findViewById(R.id.tv_cancel_all_buy_again);

        // The stepper only changes the text by one. Clamping, button enabling and the price all
        // come from the text watcher that the new text triggers. An empty field is left as it is.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countText=numberEdit.getText().toString().trim();
                if(TextUtils.isEmpty(countText))
                    return;
                int count=Integer.parseInt(countText);
                count--;
                numberEdit.setText(""+count);
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countText=numberEdit.getText().toString().trim();
                if(TextUtils.isEmpty(countText))
                    return;
                int count=Integer.parseInt(countText);
                count++;
                numberEdit.setText(""+count);
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.i(String.valueOf(s));
                if(TextUtils.isEmpty(s))
                    return;
                int count2=Integer.parseInt(s.toString());
                if(count2<=1){
                    minusButton.setEnabled(false);
                    plusButton.setEnabled(true);
                    // Writing clamped text inside this callback re-enters the watcher with the
                    // clamped value. That nested call handles 1 or 99 and reprices, and this outer
                    // call then continues with the same value. Example: typing 150 shows a toast,
                    // sets 99, and disables plus.
                    if(count2<1){
                        numberEdit.setText("1");
                        count2=1;
                    }
                }else if(count2>=99){
                    minusButton.setEnabled(true);
                    plusButton.setEnabled(false);
                    if(count2>99){
                        ReaderToast.makeText(ReaderApplication.getContext(),"一次最多购买99本",0).show();
                        numberEdit.setText("99");
                        count2=99;
                    }
                }else {
                    minusButton.setEnabled(true);
                    plusButton.setEnabled(true);
                }
                // Keeps the cursor at the end of the text, which setText would otherwise move, so
                // typing continues after the digits.
                numberEdit.setSelection(numberEdit.getText().length());
                numberEdit.requestFocus();

                // Skipped while no handler is set, as during construction. Example: per-chapter
                // sale, count 3, full price 500 gives 1500; with balance 1200 the shortfall is
                // 300. The price field itself is not updated here.
                if(buyCallback!=null){
                    needRecharge=false;
                    BookInfo2 bookInfo=buyCallback.getPageInfo();
                    int countPrice=0;
                    int bookMode=bookInfo.getSaleType();
                    int bookPrice=bookInfo.getBookPrice();
                    int sectionPrice=buyCallback.getFullPrice();
                    int dibi=buyCallback.getBalanceInfo().getTotalCount();
                    if(bookMode==1){
                        countPrice=count2*sectionPrice;
                    }else if(bookMode==2){
                        countPrice=count2*bookPrice;
                    }
                    if(countPrice>dibi){
                        needRecharge=true;
                        rechargeNeeded=countPrice-dibi;
                        confirmAgainButton.setText("一键购买(还需充值"+rechargeNeeded+"书币)");
                    }else {
                        needRecharge=false;
                        confirmAgainButton.setText("确认购买");
                    }
                    priceAgainView.setText(countPrice+"书币");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The initial count of 1 disables the minus button through the watcher.
        numberEdit.setText("1");

        // Both cancel controls simply dismiss the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Updates only the balance text of the current mode and ignores null. needRecharge and the
     * button labels keep the values from the last changeStatus or count edit.
     */
    public void updateBalance(BalanceInfo2 balanceInfo) {
        if(balanceInfo==null)
            return;
        String balanceText=balanceInfo.getBalanceText();
        if(mode==0){
            balanceView.setText(balanceText);
        }else if(mode ==1){
            balanceAgainView.setText(balanceText);
        }
    }

    public void setBuyCallback(ChapterBuyHandler buyCallback){
        this.buyCallback=buyCallback;
    }

    /**
     * Builds and shows a separate full-screen dialog with the purchased count, the author's name
     * and avatar, and the thanks text. It is dimmed at 0.7 and closes on an outside touch or on
     * the close icon.
     */
    public final void showThankDialog(final String countStr, String authorName, String logoUrl){
        final Dialog dialog = new FullscreenDialog(this.activity, R.style.fullscreen_dim_dialog);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        View thankView = activity.getLayoutInflater().inflate(R.layout.thank_for_all_buy, null);

        TextView buyNumText = (TextView)thankView.findViewById(R.id.buy_num_text);
        TextView userName = (TextView)thankView.findViewById(R.id.user_name);
        TextView authorNameTv = (TextView)thankView.findViewById(R.id.author_name);
        UserCircleImageView authorIcon = (UserCircleImageView) thankView.findViewById(R.id.author_icon);
        ImageView closeIv = (ImageView)thankView.findViewById(R.id.close_iv);
        Button btnSend = (Button)thankView.findViewById(R.id.btn_give_book);
        TextView thankText = (TextView)thankView.findViewById(R.id.thank_text);
        buyNumText.setText("成功购买" + countStr + "本");
        authorNameTv.setText(authorName);
        thankText.setText("\"" + "感谢全订支持，送给朋友一起阅读吧。" + "\"");
        ImageLoader3.getInstance(activity).displayImage(logoUrl, authorIcon, ImageOptions.getInstance().getAuthorIconOptions());
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        // Opens ProfileLevelActivity with two web tabs, giftable and gifted, packed in a bundle
        // under "info" with the first tab selected, then closes the thank-you dialog. The page is
        // opened only when activity is set.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity!=null){
					Intent intent = new Intent();
					ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

				    HashMap<String, Object> rParam = new HashMap<String, Object>();
					rParam.put("book_url", UrlConfig.UrlPair.donateUrl);
					TabInfo tabInfo = new TabInfo(WebBrowserFragment.class, "", "可赠送", rParam);
					tabInfos.add(tabInfo);

					rParam = new HashMap<String, Object>();
					rParam.put("book_url", UrlConfig.UrlPair.donatedUrl);
					tabInfo = new TabInfo(WebBrowserFragment.class, "", "已赠送", rParam);
					tabInfos.add(tabInfo);

					Bundle extras = new Bundle();
					extras.putSerializable("tablist", tabInfos);
					extras.putString("title", "我的赠书");
					extras.putInt("select", 0);

					intent.putExtra("info", extras);
					intent.setClass(activity, ProfileLevelActivity.class);

					// 做出跳转动画
					AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.startActivity(intent);
                }
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(thankView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Adds the book to the shelf only when no bookmark record exists for its id, so a book already
     * on the shelf is not added twice. Returns early when activity or book info is missing.
     */
    public final void addBookToShelf(){
        BookInfo2 bookInfo=buyCallback.getPageInfo();
        if(activity==null || bookInfo ==null)
            return;
        String bookId= String.valueOf(bookInfo.getBookId());
        if(BookmarkHandle.getInstance().getMarkByBookId(bookId)==null){
            JSAddToBookShelf jsAddToBookShelf=new JSAddToBookShelf(activity);
            jsAddToBookShelf.addById(bookId,"0");
        }
    }
}
