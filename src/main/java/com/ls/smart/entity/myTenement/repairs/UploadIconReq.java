/*
 * Posts the file held in image to a fixed endpoint and expects an UploadIconResp carrying the
 * picture address.
 */
package com.ls.smart.entity.myTenement.repairs;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadIconReq extends AbsGMRequest {
    public File image;
    @Override
    public Class getJsonCls() {
        return UploadIconResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/thinkphp/index.php?m=home&c=PersonInfo&a=updloadIconArticle";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        // If put throws FileNotFoundException, the stack trace is printed and the params built so
        // far are still returned. The post then goes ahead instead of failing here.
        try {
            reqParams.put("image", image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<UploadIconResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
