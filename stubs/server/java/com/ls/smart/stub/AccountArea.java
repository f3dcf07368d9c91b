// Stand-in back end written for this project: account routes (login, register, codes, password, person info, nickname, uploads).
package com.ls.smart.stub;

import com.ls.smart.stub.Store.User;

public class AccountArea implements Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store();
        s.route("a:login", q -> {
            User u = st.userByMobile(q.need("mobile"));
            if (u == null) throw new Reply.Refused("该手机号未注册");
            if (!u.password.equals(q.param("password", ""))) throw new Reply.Refused("密码错误");
            return Reply.ok(Reply.obj("user_id", u.user_id));
        });
        // Registration screen: status "0" = already registered (no code sent), "1" = code sent.
        s.route("a:getVerifyCode_re", q -> {
            String mobile = q.need("mobile");
            if (st.userByMobile(mobile) != null) return Reply.ok(Reply.obj("status", "0"));
            st.sendCode(mobile);
            return Reply.ok(Reply.obj("status", "1"));
        });
        // Register: status "1" = done (with user_id), "2" = already registered, "0" = wrong code.
        s.route("a:register", q -> {
            String mobile = q.need("mobile");
            if (st.userByMobile(mobile) != null) return Reply.ok(Reply.obj("status", "2"));
            if (!st.checkCode(mobile, q.param("VerifyCode"))) return Reply.ok(Reply.obj("status", "0"));
            return Reply.ok(Reply.obj("status", "1", "user_id", st.addUser(mobile, q.need("password")).user_id));
        });
        // status "1" = registered, "0" = not.
        s.route("a:is_register", q -> Reply.ok(Reply.obj("status", st.userByMobile(q.need("mobile")) != null ? "1" : "0")));
        // Password reset screen: status "0" = not registered (no code sent), "1" = code sent.
        s.route("a:getVerifyCode_mo", q -> {
            String mobile = q.need("mobile");
            if (st.userByMobile(mobile) == null) return Reply.ok(Reply.obj("status", "0"));
            st.sendCode(mobile);
            return Reply.ok(Reply.obj("status", "1"));
        });
        // New password, checked against the code sent to that mobile.
        s.route("a:modifield", q -> {
            User u = st.userByMobile(q.need("mobile"));
            if (u == null) throw new Reply.Refused("该手机号未注册");
            if (!st.checkCode(u.mobile, q.param("VerifyCode"))) throw new Reply.Refused("验证码错误");
            u.password = q.need("password");
            return Reply.ok(Reply.obj());
        });
        s.route("/person_info/main", q -> {
            User u = st.user(q);
            return Reply.ok(Reply.obj("nickname", u.nickname, "rank_points", String.valueOf(u.rank_points),
                    "user_picture", u.user_picture.startsWith("/") ? q.absolute(u.user_picture) : u.user_picture));
        });
        s.route("/person_info/save_nickname", q -> {
            st.user(q).nickname = q.need("nickname");
            return Reply.ok(Reply.obj());
        });
        // The avatar: the picture is kept and becomes the user's user_picture.
        s.route("a:updloadIcon", q -> {
            User u = st.user(q);
            u.user_picture = st.saveUpload(image(q), ".jpg");
            return Reply.ok(Reply.obj("url", q.absolute(u.user_picture)));
        });
        // Any other picture (repair/complaint photos): kept, its URL answered.
        s.route("a:updloadIconArticle", q -> Reply.ok(Reply.obj("url", q.absolute(st.saveUpload(image(q), ".jpg")))));
    }

    private static byte[] image(Request q) {
        byte[] b = q.file("image");
        if (b == null || b.length == 0) throw new Reply.Refused("请选择图片");
        return b;
    }
}
