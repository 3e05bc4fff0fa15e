/*
 * Shows one auction item in detail and lets a logged-in, certified user bid on it. initViews reads
 * the auction id, sets up a scroll listener that fades in the top bar, and calls
 * loadAuctionDetails. That call's JSON result goes to showAuctionDetails, which parses it into the
 * auction field and fills the banner, bid records, detail images, status strip, countdowns and
 * price labels. It also caches currentPrice, startPrice and addRange, which showBidDialog and
 * adjustBid read to seed and bound the dialog amount. A successful bid, or the end of the top
 * countdown, reloads the details.
 */
package com.welberix.youyipai.auction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welberix.common.base.BaseActivity;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ApiService;
import com.welberix.common.retrofit.CommonObserver;
import com.welberix.common.retrofit.DialogObserver;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.bean.BiddingInfoBean;
import com.welberix.youyipai.bean.TabBean;
import com.welberix.youyipai.bean.UserBean;
import com.welberix.youyipai.main.LoginActivity;
import com.welberix.youyipai.mine.AuthenticationActivity;
import com.welberix.youyipai.widget.IndexGlideImageLoader;
import com.welberix.youyipai.widget.ItemClickListener;
import com.welberix.youyipai.widget.dialog.CommonDialog;
import com.welberix.youyipai.widget.dialog.TipDialog;
import com.welberix.youyipai.widget.util.UserManager;
import com.welberix.youyipai.widget.view.DetailTimerView;
import com.welberix.youyipai.widget.view.MyBanner;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：拍品详情
 */

public class AuctionDetailsActivity extends BaseActivity implements CommonDialog.OnDialogButtonClickListener {

    @BindView(R.id.detailTimerView)
    DetailTimerView detailTimerView;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    /**
     * 上方布局
     */
    @BindView(R.id.llDetailsTop)
    LinearLayout llDetailsTop;
    @BindView(R.id.tvDetailsTop)
    TextView tvDetailsTop;
    @BindView(R.id.ivBack2)
    ImageView ivBack2;
    /**
     * 轮播图
     */
    @BindView(R.id.mbDetailsBanner)
    MyBanner mbDetailsBanner;
    /**
     * 竞拍状态布局
     */
    @BindView(R.id.llAuctionState)
    LinearLayout llAuctionState;
    @BindView(R.id.tvBiddingState)
    TextView tvBiddingState;
    @BindView(R.id.tvAuctionTime)
    TextView tvAuctionTime;
    @BindView(R.id.tvIntercept)
    TextView tvIntercept;

    /**
     * 竞拍信息布局
     */
    @BindView(R.id.tvAuctionTitle)
    TextView tvAuctionTitle;
    @BindView(R.id.tvAuctionDescribe)
    TextView tvAuctionDescribe;
    @BindView(R.id.tvAuctionIntegral)
    TextView tvAuctionIntegral;
    @BindView(R.id.rvAuctionProcess)
    RecyclerView rvAuctionProcess;
    @BindView(R.id.tvCurrentMarkup)
    TextView tvCurrentMarkup;
    @BindView(R.id.tvStartingPriceNum)
    TextView tvStartingPriceNum;
    @BindView(R.id.tvPayGuarantee)
    TextView tvPayGuarantee;
    @BindView(R.id.tvMarkupNum)
    TextView tvMarkupNum;
    @BindView(R.id.tvStartingPrice)
    TextView tvStartingPrice;
    @BindView(R.id.tvBiddingTime)
    TextView tvBiddingTime;
    @BindView(R.id.tvBiddingTimeValue)
    TextView tvBiddingTimeValue;
    @BindView(R.id.tvMarkupAmplitude)
    TextView tvMarkupAmplitude;
    @BindView(R.id.tvIllustrateMarkup)
    TextView tvIllustrateMarkup;
    @BindView(R.id.tvOnlookers)
    TextView tvOnlookers;

    /**
     * 竞价记录
     */
    @BindView(R.id.tvBiddingNum)
    TextView tvBiddingNum;
    @BindView(R.id.rvBiddingList)
    RecyclerView rvBiddingList;
    @BindView(R.id.tvNoBidding)
    TextView tvNoBidding;

    /**
     * 拍品详情
     */
    @BindView(R.id.rvAuctionDetails)
    RecyclerView rvAuctionDetails;
    @BindView(R.id.tvNoDetails)
    TextView tvNoDetails;

    /**
     * 底部布局
     */
    @BindView(R.id.tvRegisterNow)
    TextView tvRegisterNow;
    @BindView(R.id.dtvBottom)
    DetailTimerView dtvBottom;

    @BindView(R.id.nsvAuctionDetails)
    NestedScrollView nsvAuctionDetails;

    /**
     * Sent to the details query; stays 0 unless the launching intent carries an "auctionId" int
     * extra, and 0 is still sent.
     */
    private int auctionId;
    /**
     * Mirrors the server's collection flag after each load and changes otherwise only when an add
     * or delete collect request succeeds; toggleCollection reads it to choose which request to
     * send.
     */
    private boolean collected;
    /**
     * Null until the first details response is parsed; toggleCollection and showBidDialog return
     * early while it is null.
     */
    private AuctionBean auction;
    private boolean registerEnabled;  //是否可报名
    /**
     * "#.00" always prints two decimals and no leading zero below 1. For example, 12.5 becomes
     * "12.50" and 0.5 becomes ".50". Double.parseDouble still parses ".50", so adjustBid can read it
     * back.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.00");
    private CommonDialog bidDialog;
    /**
     * Amount label inside the bid dialog; adjustBid parses its text back as the base for each
     * step, so every value written to it goes through priceFormat.
     */
    TextView amountText;
    /**
     * Raise steps counted from 1 when the dialog opens; once it reaches 4, tapping the bid button
     * asks for confirmation before placeBid runs.
     */
    private int bidCount;
    /**
     * Raise step copied from the parsed auction; every plus or minus tap in the dialog moves the
     * amount by exactly this value.
     */
    private double addRange;

    /**
     * 当前价格
     */
    private double currentPrice;
    /**
     * Amount placeBid submits; showBidDialog and adjustBid keep it equal to the number shown in
     * amountText.
     */
    private double bidPrice;
    /**
     * Parsed starting price; it is the bid base when currentPrice is 0 and a lower bound when
     * lowering a bid in adjustBid.
     */
    private double startPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_details;
    }

    @Override
    protected void initViews() {
        // Extras can be absent, so the id is read only when a bundle exists.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            auctionId = data.getInt("auctionId");
        }

        nsvAuctionDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Scroll distance over which the top bar goes from transparent to opaque.
            int bannerHeight = 300; // 顶部轮播图高度
            @SuppressLint("LongLogTag")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or above the top the bar is fully transparent, within bannerHeight its alpha
                // grows linearly, and beyond it the bar is opaque; the RGB part never changes.
                if (scrollY <= 0) {
                    //滑动到了顶端
                    llDetailsTop.setBackgroundColor(Color.argb(0, 204, 24, 24));

                } else if (scrollY > 0 && scrollY <= bannerHeight) {
                    //滑动中
                    float scale = (float) scrollY / bannerHeight;
                    // Example: scrollY 150 gives scale 0.5 and alpha 127.5, which the cast below
                    // truncates to 127.
                    float alpha = (255 * scale);
                    // The second back button appears once scrollY passes 210 (scale 0.7); the
                    // other two branches leave its visibility as the last in-range scroll set it.
                    if (scale > 0.7) {
                        ivBack2.setVisibility(View.VISIBLE);
                    }else{
                        ivBack2.setVisibility(View.GONE);
                    }
                    llDetailsTop.setBackgroundColor(Color.argb((int) alpha, 204, 24, 24));
                } else {
                    llDetailsTop.setBackgroundColor(Color.argb(255, 204, 24, 24));
                }
            }
        });

        //加载数据
        loadAuctionDetails();

        //设置竞拍步骤
        initProcessTabs();
    }

    //获取拍品详情
    private void loadAuctionDetails() {

        // The query takes only the id, so a missing extra requests auction 0.
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);

        // The stream ends at DESTROY, so a response arriving after the activity is gone is not
        // delivered to the views.
        ApiService.getUserService()
                .queryAuctionOne(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // The loading dialog is closed explicitly on both success and error.
                        dismissLoadDialog();
                        // The payload's toString() is handed on as the auction JSON; initViews,
                        // the countdown finish and a successful bid all come through here, and
                        // each rebuilds the page from scratch.
                        showAuctionDetails(o.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadDialog();
                    }
                });
    }


    /**
     * 处理消息
     */
    public void showAuctionDetails(String jsonData) {
        // Each call replaces auction and redraws the sections from the new bean.
        Gson gson = new Gson();
        auction = gson.fromJson(jsonData, AuctionBean.class);

        /**
         * 添加轮播图
         */
        List<String> urlList = new ArrayList<>(); //商品图片列表
        // goodsUrls is comma-separated; empty text leaves the banner list empty, and a single URL
        // without a comma becomes a one-item list.
        if (!TextUtils.isEmpty(auction.goodsUrls)) {
            if (auction.goodsUrls.contains(",")) {
                urlList = CommonUtil.splitToList(auction.goodsUrls, ",", "");
            } else {
                urlList.add(auction.goodsUrls);
            }
        }

        //收藏与否的标志
        collected = auction.collection != 0;
        // 0 means not collected; any other value counts as collected, for both the flag and the
        // icon.
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(auction.collection == 0 ? R.mipmap.ic_collection_gray : R.mipmap.ic_collection_dat), null, null, null);

        //设置轮播图
        setupBanner(urlList);

        /**
         * 添加拍品详情图片
         */
        List<String> dataList = new ArrayList<>(); //商品图片列表
        if (!TextUtils.isEmpty(auction.detailsImages)) {
            if (auction.detailsImages.contains(",")) {
                dataList = CommonUtil.splitToList(auction.detailsImages, ",", "");
            } else {
                dataList.add(auction.detailsImages);
            }
        }

        /**
         * 添加竞价记录
         */
        List<BiddingInfoBean> listData = new ArrayList<>();

//设置竞价记录列表
        if (auction.userAuctionVos != null && auction.userAuctionVos.size() > 0) {
            // The adapter gets the bean's own list, and the count label is its size; an empty or
            // null list shows "0" and the placeholder text.
            listData = auction.userAuctionVos;
            BiddingInfoAdapter adapter = new BiddingInfoAdapter(this, listData);
            rvBiddingList.setLayoutManager(new LinearLayoutManager(this));
            rvBiddingList.setAdapter(adapter);
            tvBiddingNum.setText(auction.userAuctionVos.size() + "");
            tvNoBidding.setVisibility(View.GONE);

        } else {
            tvBiddingNum.setText("0");
            tvNoBidding.setVisibility(View.VISIBLE);
        }
        // Detail images use the same comma rule as the banner; an empty list shows the
        // placeholder.
        if (dataList.size() != 0) {
            //设置图片列表
            AuctionDetailsImageAdapter adapter = new AuctionDetailsImageAdapter(this, dataList);
            rvAuctionDetails.setLayoutManager(new LinearLayoutManager(this));
            rvAuctionDetails.setAdapter(adapter);
            tvNoDetails.setVisibility(View.GONE);
        } else {
            tvNoDetails.setVisibility(View.VISIBLE);
        }
        /**
         * 设置状态颜色
         */
        tvBiddingState.setText(auction.auctionStatus == 1
                ? "即将竞拍"
                : auction.auctionStatus == 2
                ? "正在竞拍"
                : "拍卖成功");
        // Status 1 reads "即将竞拍", 2 reads "正在竞拍" and every other value reads "拍卖成功"; the strip
        // color only separates 1 from the rest.
        llAuctionState.setBackgroundColor(getResources()
                .getColor(auction.auctionStatus == 1
                        ? R.color.color_b2_00
                        : R.color.color_cc_cc18));

        // Before the start both labels count to the opening, otherwise to the close.
        tvAuctionTime.setText(auction.auctionStatus == 1
                ? "距开拍"
                : "距截拍");

        tvIntercept.setText(auction.auctionStatus == 1
                ? "距开拍"
                : "距截拍");

        // Status 3 hides the labels here; the branches below can hide them again along with the
        // timers.
        tvAuctionTime.setVisibility(auction.auctionStatus == 3 ? View.GONE : View.VISIBLE);
        tvIntercept.setVisibility(auction.auctionStatus == 3 ? View.GONE : View.VISIBLE);

        // Both countdowns use the same separators, differing only in color and text size.
        detailTimerView.setSegmentation("时", "分", getResources().getColor(R.color.white), 13);
        dtvBottom.setSegmentation("时", "分", getResources().getColor(R.color.colorAmount), 11);
        dtvBottom.setSpacing(1);

        // Countdowns run only when status is 1: toward startTime before bidding opens, toward
        // endTime while it runs, each measured against serverTime rather than the device clock;
        // every other case hides labels and timers.
        if (auction.status == 1) {
            if (auction.auctionStatus == 1) {
                detailTimerView.setEndDateAt(auction.startTime, auction.serverTime);
                dtvBottom.setEndDateAt(auction.startTime, auction.serverTime);
                detailTimerView.startTimer();
                dtvBottom.startTimer();
            } else if (auction.auctionStatus == 2) {
                detailTimerView.setEndDateAt(auction.endTime, auction.serverTime);
                dtvBottom.setEndDateAt(auction.endTime, auction.serverTime);
                detailTimerView.startTimer();
                dtvBottom.startTimer();
            } else {
                tvAuctionTime.setVisibility(View.GONE);
                tvIntercept.setVisibility(View.GONE);
                detailTimerView.setVisibility(View.GONE);
                dtvBottom.setVisibility(View.GONE);
            }
        } else {
            tvAuctionTime.setVisibility(View.GONE);
            tvIntercept.setVisibility(View.GONE);
            detailTimerView.setVisibility(View.GONE);
            dtvBottom.setVisibility(View.GONE);
        }

        // Only the top timer reloads on finish, so once the start time passes, the fresh response
        // can switch both countdowns to endTime.
        detailTimerView.setOnFinishListener(new DetailTimerView.OnFinishListener() {
            @Override
            public void onFinish() {
                //倒计时结束，重新加载页面
                loadAuctionDetails();
            }
        });

        //设置报名按钮是否可用
        registerEnabled = auction.auctionStatus != 3;
        // Registration is closed only for status 3; other values keep the button enabled and
        // colored.
        tvRegisterNow.setBackgroundResource(registerEnabled
                ? R.color.colorAmount
                : R.color.color_ee);
        tvRegisterNow.setEnabled(registerEnabled);

        /**
         * 竞拍信息布局
         */
        tvAuctionTitle.setText(auction.title);
        tvAuctionDescribe.setText(auction.description);
        // The shown price falls back to the start price when price is empty or the exact text
        // "0.00"; any other text is shown unchanged.
        tvAuctionIntegral.setText(TextUtils.isEmpty(auction.price) ? auction.startPrice : "0.00".equals(auction.price) ? auction.startPrice : auction.price);
        tvCurrentMarkup.setText(TextUtils.isEmpty(auction.price) ? auction.startPrice : "0.00".equals(auction.price) ? auction.startPrice : auction.price);
        tvStartingPriceNum.setText(auction.startPrice);
        tvPayGuarantee.setText(auction.earnestMoney);
        // addRange is numeric, so it is formatted here, e.g. 5 becomes "5.00".
        tvMarkupNum.setText(priceFormat.format(auction.addRange));
        tvMarkupAmplitude.setText(priceFormat.format(auction.addRange));
        String biddingTime = auction.startShortTime + " — " + auction.endShortTime;

        tvBiddingTimeValue.setText(biddingTime);


        // 没有出价时价格为空，按 0 处理
        currentPrice = !TextUtils.isEmpty(auction.price) ? Double.parseDouble(auction.price) : 0;
        // Cached for the bid dialog; price "0.00" parses to 0, which showBidDialog treats as no
        // bid yet. startPrice must be numeric text, or parseDouble throws.
        addRange = auction.addRange;
        startPrice = Double.parseDouble(auction.startPrice);

    }


    /**
     * A fixed five-step guide built once in initViews; it does not depend on the response.
     */
    private void initProcessTabs() {
        List<TabBean> list = new ArrayList<>();
        list.add(new TabBean(R.mipmap.ic_datails_xzpp, "选择拍品"));
        list.add(new TabBean(R.mipmap.ic_datails_jbzj, "交保证金"));
        list.add(new TabBean(R.mipmap.ic_datails_cjjp, "出价竞拍"));
        list.add(new TabBean(R.mipmap.ic_datails_jpcg, "竞拍成功"));
        list.add(new TabBean(R.mipmap.ic_datails_bqwk, "补齐尾款"));
        AuctionProcessAdapter tabsAdapter = new AuctionProcessAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the five steps sit in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAuctionProcess.setLayoutManager(layoutManager);
        rvAuctionProcess.setAdapter(tabsAdapter);
    }

    /**
     * 设置轮播图数据
     */
    private void setupBanner(List<String> data) {
        // The style and gravity codes are passed through to MyBanner as given.
        mbDetailsBanner.setBannerStyle(1);  //设置指示器的样式
        mbDetailsBanner.setIndicatorGravity(6); //设置指示器位置
        mbDetailsBanner.setImageLoader(new IndexGlideImageLoader()); //设置图片加载器
        mbDetailsBanner.setImages(data); //设置图片数据
        mbDetailsBanner.setDelayTime(3000);//设置轮播图的间隔时间
        mbDetailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mbDetailsBanner.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Images, loader and delay are set before start().
        mbDetailsBanner.start();//开始轮播图
        mbDetailsBanner.setPlaceholder(true);
    }


    /**
     * Both back buttons just finish; collecting and registering first check the stored login flag
     * and send guests to LoginActivity.
     */
    @OnClick({R.id.ivBack, R.id.ivBack2, R.id.tvCollection, R.id.tvRegisterNow})
    public void onViewClicked(View view) {
        // Read on every tap, so a login completed in LoginActivity counts on the next click.
        boolean isLogin = SPUtils.getBoolean(this, "IS_LOGIN");
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.ivBack2:
                finish();
                break;
            case R.id.tvCollection:
                if (isLogin) {
                    toggleCollection();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tvRegisterNow:
                if (isLogin) {
                    checkCertification();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollection() {
        // As in showBidDialog: until the details arrive there is no auction to collect.
        if (auction == null) {
            return;
        }
        // Adding sends auction.id as "auctionId", deleting sends it as "id"; flag and icon change
        // only in onNext, so a failed request leaves both as they were.
        if (!collected) {    //收藏
            //请求接口
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getInstance().getUserId());
            params.put("auctionId", auction.id);
            ApiService.getUserService()
                    .addCollect(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(resultTransformer(true))
                    .subscribe(new DialogObserver<Object>(this) {
                        @Override
                        public void onNext(Object o) {
                            // The response is cast to String, but the handler ignores its content.
                            handleCollectResponse((String) o);
                        }

                        public void handleCollectResponse(String jsonData) {
                            collected = true;
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_collection_dat), null, null, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors get only DialogObserver's default handling; the flag stays
                            // unchanged.
                            super.onError(e);
                        }
                    });
        } else {   //取消收藏
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getInstance().getUserId());
            params.put("id", auction.id);
            ApiService.getUserService()
                    .deleteCollect(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(getSchedulerTransformer())
                    .compose(resultTransformer(true))
                    .subscribe(new DialogObserver<Object>(this) {
                        @Override
                        public void onNext(Object o) {
                            handleCollectResponse((String) o);
                        }

                        public void handleCollectResponse(String jsonData) {
                            collected = false;
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_collection_gray), null, null, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * 检查实名认证状态
     */
    public void checkCertification() {
        //请求接口
        Map<String, Object> params = new HashMap<>();
        // User info is fetched on every tap, so a certification approved meanwhile is picked up.
        params.put("userId", UserManager.getInstance().getUserId());
        ApiService.getUserService()
                .queryUserInfo(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(false))
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // certificationFlag 1 means under review and only shows a toast, 2 opens
                        // the bid dialog, and any other value sends the user to
                        // AuthenticationActivity.
                        UserBean user = new Gson().fromJson(o.toString(), UserBean.class);
                        //审核中
                        if (user.certificationFlag == 1) {
                            ToastUtils.showShort(AuctionDetailsActivity.this, "您的认证信息审核中，通过后可报名");
                        } else if (user.certificationFlag == 2) {
                            //显示竞价弹窗
                            showBidDialog();
                        } else {
                            openActivity(AuthenticationActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    private void showBidDialog() {
        // Prices are cached only after the details load, so the dialog waits for them.
        if (auction == null){
            return;
        }
        // Reset on each opening, so steps from an earlier dialog do not carry over.
        bidCount = 1;
        bidDialog = CommonDialog.showDialog(this, R.layout.dialog_auction_bid, R.style.AlertDialogStyle);
        bidDialog.setBottomFullWidth();
        // This activity is the listener, so taps on these four ids arrive in onButtonClick.
        bidDialog.setClickListeners(
                this,
                new int[]{R.id.ivCross,
                R.id.ivReduce,
                R.id.ivAdd,
                R.id.tvBidNow});
        amountText = (TextView) bidDialog.findView(R.id.tvAmount);
        // Example: currentPrice 100 and addRange 10 show "110.00" and set bidPrice 110; with no
        // bid (0) and startPrice 50 the dialog opens at "60.00".
        if(currentPrice!=0){
            amountText.setText(priceFormat.format(currentPrice + addRange));
            bidPrice = currentPrice + addRange;
        } else {
            amountText.setText(priceFormat.format(startPrice + addRange));
            bidPrice = startPrice + addRange;
        }
    }

    @Override
    public void onButtonClick(Dialog dialog, int buttonId) {
        // The minus case clears this flag and falls through into the plus case.
        boolean add = true;

        switch (buttonId) {
            case R.id.ivCross:
                dialog.dismiss();
                break;

            case R.id.ivReduce:
                // No break: execution continues into the plus case with add false, so both buttons
                // share adjustBid.
                add = false;
            case R.id.ivAdd:
                adjustBid(add);
                break;

            case R.id.tvBidNow:
                // Example: opening at 1 and tapping plus three times gives 4, so TipDialog shows
                // the amount and warns of 4 steps; placeBid runs only from onBid, and onClose
                // sends nothing.
                if (bidCount >= 4) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.build()
                            .setAmount(priceFormat.format(bidPrice))
                            .setNotice("请注意：您的出价超过了" + bidCount + "个加价幅度")
                            .setOnTipButtonClickListener(new TipDialog.OnTipButtonClickListener() {
                                @Override
                                public void onBid() {
                                    placeBid();
                                }

                                @Override
                                public void onClose() {
                                }
                            })
                            .show();
                } else {
                    placeBid();
                }
                // The bid dialog closes on both paths, before any answer to the confirmation
                // dialog.
                dialog.dismiss();
                break;
        }
    }

    /**
     * 提交出价
     */
    private void placeBid() {

        Map<String, Object> params = new HashMap<>();
        // The user id comes from the "USER_ID" preference here, while the other requests take it
        // from UserManager.
        params.put("userId", SPUtils.getString("USER_ID"));
        params.put("auctionId", auction.id);
        // The price goes as the double bidPrice, not as the formatted text.
        params.put("price", bidPrice);


        ApiService.getUserService()
                .bidding(params)
                .compose(getSchedulerTransformer())
                .compose(resultTransformer(true))
                .subscribe(new CommonObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleBidResponse((String) response);
                    }

                    public void handleBidResponse(String jsonData) {
                        //出价成功 发消息给首页提示刷新
                        EventBus.getDefault().post(new MessageEvent("success_place_order"));
                        loadAuctionDetails();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void adjustBid(boolean add) {
        // Parsing the shown text depends on priceFormat output; ".50" parses to 0.5, and empty
        // text counts as 0.
        String amount = amountText.getText().toString().trim();
        bidPrice = !TextUtils.isEmpty(amount) ? Double.parseDouble(amount) : 0;

        if (add) {
            // Raising has no upper bound; e.g. 110 with addRange 10 becomes 120 and bidCount goes
            // from 1 to 2.
            bidCount++;
            bidPrice = bidPrice + addRange;
        } else {
            // Example: currentPrice 100, startPrice 50, addRange 10; at 110 a minus tap would
            // reach 100, which is not above 100, so it is refused; at 120 it drops to 110 and
            // bidCount falls by one.
            if (bidPrice - addRange <= currentPrice || bidPrice - addRange <= startPrice) {
                ToastUtils.showShort(this, "出价不能小于等于当前竞拍价");
            } else {
                bidCount--;
                bidPrice = bidPrice - addRange;
            }
        }
        // The text is rewritten on every path, so a refused step leaves the same amount, still in
        // priceFormat form.
        amountText.setText(priceFormat.format(bidPrice));
    }
}
