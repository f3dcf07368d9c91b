/*
 * Application subclass that builds the app-wide state at startup. It stores itself in a static
 * field, turns logging off, registers the global context and configures the image loader. When a
 * user name is stored, it loads the saved shopping cart from the DAO into an in-memory list and
 * fills a parallel list of checked flags. The adapters in this document read and change that cart
 * through the static instance: they update list, cbList and isListChanged together.
 */
package com.ls.smart;

import android.content.Context;

import com.gm.common.context.GlobalContext;
import com.gm.common.utils.LogUtil;
import com.gm.lib.BaseGMApplication;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.utils.UserInfoDB;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppApplication extends BaseGMApplication {

    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static AppApplication application;
    /**
     * Created only when a user name was stored at startup; otherwise it stays null.
     */
    public ShoppingCartDataDao dao;

    public List<FragmentShoppingCartBean> list;
    /**
     * Set to true by the adapters after they change the cart; nothing in this class resets it.
     */
    public boolean isListChanged = false;

    /**
     * Its size is the number of entries at the end of list that calculateCarMoneySum leaves out of
     * the total.
     */
    public List<FragmentShoppingCartBean> loseEfficacyList;
    /**
     * Holds one checked flag per entry of list, at the same index, so inserts into list must be
     * matched here.
     */
    public ArrayList<Boolean> cbList;

    @Override
    public void onCreate() {
        super.onCreate();
        AppApplication.application = this;
        LogUtil.setLog(false);
        GlobalContext.setApplication(this);
        initImageLoader(this);
        // The lists are created before the user check, so they are non-null even when no cart is
        // loaded.
        list = new ArrayList<>();
        loseEfficacyList = new ArrayList<>();
        cbList = new ArrayList<>();

        if(UserInfoDB.getUname(this)!= null) {
            dao = new ShoppingCartDataDao(getApplicationContext());
            // Replaces the empty list with the saved cart rows.
            list = dao.findAll();
            // Must run after findAll so that cbList gets exactly one flag per loaded row.
            initCbList();
        }

    }

    private void initCbList() {

        for (int i = 0; i < list.size(); ++i) {
            // Every loaded row starts out checked.
            cbList.add(i, new Boolean(true));
        }
    }


    /**
     * Sums goods_num * shop_price over the first list.size() - loseEfficacyList.size() entries and
     * formats the result with two decimals. For example, 3 × 9.9 plus 1 × 5 with nothing excluded
     * gives 34.7, which is returned as "34.70".
     */
    public String calculateCarMoneySum() {
        float sum = 0;
        DecimalFormat df = new DecimalFormat("0.00");
        for (int i = 0; i < list.size() - loseEfficacyList.size(); i++) {
            float goodsNum = list.get(i).goods_num;
            float shop_price = list.get(i).shop_price;
            sum += (goodsNum * shop_price);
        }
        // A zero total, including an empty cart, returns "0.00".
        if (sum == 0)
            return "0.00";
        else
            return df.format(sum);
    }

    /**
     * Sets up three low-priority download threads that serve the most recently queued images
     * first, a weak-reference memory cache of decoded images capped at 480×800, and MD5-named disk
     * files. The downloader uses a 5-second connect timeout and a 30-second read timeout.
     */
    public void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()//防止缓存多套尺寸的图片在内存中
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024) //内存缓存大小
                .diskCacheSize(50 * 1024 * 1024) //  磁盘缓存大小
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//设置磁盘缓存文件命名规则
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(500) //缓存文件数量
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())             // 默认显示图片设置
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))   //网络连接的超时时间
                .build();
        ImageLoader.getInstance().init(config);// 全局初始化此配置
    }
}
