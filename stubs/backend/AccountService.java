/*
 * Part of the backend stand-in (see BackendServer): the user account server, cmd 1205 on
 * /userAccount.php. It keeps the accounts registered with it (user id or phone, salt, the hash
 * md5(salt + password), uin, login key), hands out the salt, checks the hash the app logs in
 * with, issues uin and login key, and answers the result codes the app handles from that state.
 * The SMS gateway is not rebuilt: a verification code is "sent" by printing it to the console.
 */
package backend;

import com.proto.message.ProtoResponse;
import com.protocol.message.Packet;
import com.protocol.message.UserBasicInfo;
import com.protocol.messages.AccountFieldRequest;
import com.protocol.messages.LoginResult;
import com.protocol.messages.ModifyUserProfileRequest;
import com.protocol.messages.RegisterRequest;
import com.protocol.messages.UserAccountRequest;
import com.protocol.messages.UserProfile;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AccountService {

    static final class Account {
        String userName;
        String phone = "";
        String salt;
        String hash;
        long uin;
        String loginKey = "";
    }

    private static final SecureRandom random = new SecureRandom();
    /** The accounts, by lower-case user id and by phone number. */
    private static final Map<String, Account> accounts = new HashMap<>();
    /** The last verification code sent to each phone. */
    private static final Map<String, String> codes = new HashMap<>();
    private static long nextUin = 100001;

    static void register(BackendServer server) {
        server.onPackets("/userAccount.php");
        server.onCmd(1205, AccountService::handle);
    }

    /** The code last "sent by SMS" to this phone, as the user reads it from the message. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The uin and login key of this account's session, as "uin:loginKey". */
    public static synchronized String sessionOf(String user) {
        Account account = accounts.get(user.toLowerCase(Locale.ROOT));
        return account.uin + ":" + account.loginKey;
    }

    /** Ends the session of this account (as a login elsewhere would): its login key is void. */
    public static synchronized void expireSession(String user) {
        accounts.get(user.toLowerCase(Locale.ROOT)).loginKey = "";
    }

    private static synchronized ProtoResponse handle(Packet packet) throws Exception {
        UserAccountRequest request = UserAccountRequest.parseFrom(packet.getBody());
        ProtoResponse.Builder reply = ProtoResponse.newBuilder().setType(request.getReqType() + 1);
        switch (request.getReqType()) {
            case 1:
                return registerAccount(request.getRegisterReq(), reply);
            case 3:
                return sendCode(request.getSetFieldBooleanReq().getField(),
                        request.getSetFieldBooleanReq().getUpdaterValue(), reply);
            case 5:
                return checkCode(request.getSetFieldReq().getField(), request.getSetFieldReq().getValue(),
                        request.getSetFieldReq().getUpdaterValue(), reply);
            case 9:
                return changePassword(packet, request.getModifyProfileReq(), reply);
            case 13:
                return profile(packet, reply);
            case 15:
                return accountField(request.getAccountFieldReq(), reply);
            default:
                return reply.setResult(1005).build();
        }
    }

    /** A user id and password, or a phone with its code and a password. */
    private static ProtoResponse registerAccount(RegisterRequest request, ProtoResponse.Builder reply) {
        boolean byPhone = request.getUserName().isEmpty();
        String name = byPhone ? request.getPhoneNo() : request.getUserName();
        if (byPhone && !request.getVerifyCode().equals(codes.get(name))) {
            return reply.setResult(1002).build();
        }
        if (accounts.containsKey(name.toLowerCase(Locale.ROOT))) {
            return reply.setResult(byPhone ? 1003 : 1001).build();
        }
        Account account = new Account();
        account.userName = name;
        if (byPhone) {
            account.phone = name;
            codes.remove(name);
        }
        account.salt = hex(bytes(8));
        account.hash = md5(account.salt + request.getPassword());
        account.uin = nextUin++;
        account.loginKey = hex(bytes(16));
        accounts.put(name.toLowerCase(Locale.ROOT), account);
        return reply.setResult(0).setRegisterRes(ProtoResponse.RegisterRes.newBuilder()
                .setUserInfo(UserBasicInfo.newBuilder().setSalt(account.salt)
                        .setUin(account.uin).setLoginKey(account.loginKey))).build();
    }

    /** 101: a code to register this phone; 103: a code to reset the password of its account. */
    private static ProtoResponse sendCode(String phone, int business, ProtoResponse.Builder reply) {
        int refused = phoneRefused(phone, business);
        if (refused != 0) {
            return reply.setResult(refused).setErrMsg(refused == 1003 ? "该手机号码已被绑定" : "该手机号码尚未注册").build();
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 【星辰】您的验证码是" + code + "，请勿告诉他人。");
        return reply.setResult(0).build();
    }

    private static ProtoResponse checkCode(String phone, String code, int business, ProtoResponse.Builder reply) {
        int refused = phoneRefused(phone, business);
        if (refused != 0) {
            return reply.setResult(refused).build();
        }
        return reply.setResult(code.equals(codes.get(phone)) ? 0 : 1002).build();
    }

    private static int phoneRefused(String phone, int business) {
        boolean bound = accounts.containsKey(phone);
        if (business == 101 && bound) {
            return 1003;
        }
        return business == 103 && !bound ? 1028 : 0;
    }

    /**
     * The app's password change: user_name holds the new password; logged in, nick_name holds the
     * old one and the header the session; forgotten, head_img_checksum holds the phone and
     * head_img_url its verification code.
     */
    private static ProtoResponse changePassword(Packet packet, ModifyUserProfileRequest request,
                                                ProtoResponse.Builder reply) {
        Account account;
        if (packet.getHeader().getLoginKey().isEmpty()) {
            String phone = request.getHeadImgChecksum();
            account = accounts.get(phone);
            if (account == null) {
                return reply.setResult(1028).build();
            }
            if (!request.getHeadImgUrl().equals(codes.get(phone))) {
                return reply.setResult(1002).build();
            }
            codes.remove(phone);
        } else {
            account = session(packet);
            if (account == null) {
                return reply.setResult(1032).build();
            }
            if (!account.hash.equals(md5(account.salt + request.getNickName()))) {
                return reply.setResult(1026).setMessage("原密码有误，请重新填写").build();
            }
        }
        account.hash = md5(account.salt + request.getUserName());
        account.loginKey = "";
        return reply.setResult(0).build();
    }

    private static ProtoResponse profile(Packet packet, ProtoResponse.Builder reply) {
        Account account = session(packet);
        if (account == null) {
            return reply.setResult(1032).build();
        }
        return reply.setResult(0).setUserProfile(UserProfile.newBuilder().setUserName(account.userName)
                .setNickName(account.userName).setPhoneNum(account.phone)).build();
    }

    /** 101: the salt of an account; 102: log in with md5(salt + password). */
    private static ProtoResponse accountField(AccountFieldRequest request, ProtoResponse.Builder reply) {
        Account account = accounts.get(request.getField().toLowerCase(Locale.ROOT));
        if (account == null) {
            return reply.setResult(1028).build();
        }
        LoginResult.Builder login = LoginResult.newBuilder().setSalt(account.salt);
        if (request.getType() == 102) {
            if (!account.hash.equals(request.getValue())) {
                return reply.setResult(1026).build();
            }
            account.loginKey = hex(bytes(16));
            login.setUin(account.uin).setLoginKey(account.loginKey);
        }
        return reply.setResult(0).setLoginInfo(login).build();
    }

    /** The account whose uin and login key the request carries, or null when the session is void. */
    private static Account session(Packet packet) {
        for (Account account : accounts.values()) {
            if (account.uin == packet.getHeader().getUin()) {
                return !account.loginKey.isEmpty() && account.loginKey.equals(packet.getHeader().getLoginKey())
                        ? account : null;
            }
        }
        return null;
    }

    private static byte[] bytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
