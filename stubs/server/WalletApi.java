// Part of the replacement server (stubs/server): the endpoints of the wallet jobs (ApiService:
// getCoinPrice, getPayMethods, createAlipayOrder, createWxpayOrder,
// getCoinFlow, getIntegrationFlow, getConvertList, convertToCoin, getNewsIntegration,
// getCashOutInfo, bindAliPay, cashOut, getCashResult; postEvent, the points pages' event reports,
// whose answer the app ignores: 200 with no data). It stands in for the backend's wealth,
// trade and cash-out services: each user's coins and points with their ledgers, coin orders,
// the bound Alipay account and the cash-out requests (HomeApi's api/rights/v1/wealth shows the balances).
//
// An order is paid only when the payment provider's server tells this server so (POST pay/notify,
// as Alipay's or WeChat's notify call would): no stand-in makes that call, only a test's own.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    /** One ledger line (the app's TimedRecord). */
    static final class Flow {
        final String date;
        final String time;
        final double num;
        final String source;

        Flow(LocalDateTime at, double num, String source) {
            this.date = at.format(DATE);
            this.time = at.format(TIME);
            this.num = num;
            this.source = source;
        }
    }

    /** A user's wallet; the newest ledger lines first. */
    static final class Wallet {
        int coin;
        double integration;
        String alipayAccount;
        String alipayName;
        final List<Flow> coinFlow = new ArrayList<>();
        final List<Flow> pointFlow = new ArrayList<>();
        final List<JsonObject> cashOuts = new ArrayList<>();
    }

    /** A coin order waiting for the provider's notice. */
    private static final class Order {
        final int userId;
        final Seed.CoinPrice product;
        boolean paid;

        Order(int userId, Seed.CoinPrice product) {
            this.userId = userId;
            this.product = product;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Map<Integer, Wallet> wallets = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<String> cashNews = new ArrayList<>();

    WalletApi(Seed seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/trade/v1/coin/price", call -> seed.coinPrices);
        server.route("GET", "api/trade/v1/pay/method", call -> seed.payMethods);
        server.route("POST", "api/trade/alipay/order", this::alipayOrder);
        server.route("POST", "api/trade/v1/wxpay/order", call -> newOrder(call, "W"));
        server.route("POST", "pay/notify", this::payNotify);
        server.route("GET", "api/wealth/v1/flow/coin", call -> page(wallet(accounts.requireCaller(call)).coinFlow, call));
        server.route("GET", "api/wealth/v1/flow/integration", call -> page(wallet(accounts.requireCaller(call)).pointFlow, call));
        server.route("GET", "api/wealth/v1/convert/list", call -> seed.convertOptions);
        server.route("POST", "api/wealth/v1/convert/coin", this::convertToCoin);
        server.route("GET", "api/news/v1/integration", call -> cashNews);
        server.route("GET", "api/trade/v1/cash-out-info", this::cashOutInfo);
        server.route("POST", "api/trade/v2/bind/ali_pay", this::bindAlipay);
        server.route("POST", "api/trade/v2/cash-out", this::cashOut);
        server.route("GET", "api/trade/v1/cash-result", this::cashResult);
        server.route("POST", "api/maidian/v1", call -> null);
    }

    /** The wallet of a user, made from the seed's opening balance on first use. */
    Wallet wallet(User user) {
        return wallets.computeIfAbsent(user.id, id -> {
            Wallet wallet = new Wallet();
            Seed.Balance opening = seed.balances.get(String.valueOf(id));
            if (opening != null) {
                wallet.coin = opening.coin;
                wallet.integration = opening.integration;
            }
            return wallet;
        });
    }

    private JsonObject newOrder(Call call, String prefix) {
        User user = accounts.requireCaller(call);
        int productId = call.intParam("product_id") == null ? -1 : call.intParam("product_id");
        Seed.CoinPrice product = null;
        for (Seed.CoinPrice price : seed.coinPrices) {
            if (price.id == productId) {
                product = price;
            }
        }
        if (product == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "商品不存在");
        }
        String tradeNo = prefix + System.currentTimeMillis() + accounts.randomInt(1000);
        orders.put(tradeNo, new Order(user.id, product));
        call.note("order " + tradeNo + " for " + user.id);
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("appid", "stand-in");
        order.addProperty("partnerid", "stand-in");
        order.addProperty("prepayid", tradeNo);
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("noncestr", Integer.toHexString(accounts.randomInt(Integer.MAX_VALUE)));
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A WeChat Pay app order carries the merchant's app id and a signature made with the
        // merchant's key. Here the ids are fixed text and the sign is empty, so nothing the WeChat
        // client could pay with is returned.
        order.addProperty("sign", "");
        return order;
    }

    /** Alipay's order string: the trade number, the amount and the subject. */
    private Object alipayOrder(Call call) {
        JsonObject order = newOrder(call, "A");
        Seed.CoinPrice product = orders.get(order.get("out_trade_no").getAsString()).product;
        // Alipay's app payment takes a signed order string with the app id, the method and the
        // trade in biz_content. This stub returns only the trade number, amount and subject,
        // unsigned.
        return "out_trade_no=" + order.get("out_trade_no").getAsString() + "&total_amount=" + product.salePrice
                + "&subject=" + product.coins + "金币";
    }

    /** The provider's notice that an order is paid: the coins (and the bonus) are credited once. */
    private Object payNotify(Call call) {
        // Alipay and WeChat Pay sign their notify calls. This stub reads no signature and no
        // amount, and credits an order on its out_trade_no alone.
        Order order = orders.get(call.require("out_trade_no"));
        if (order == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        if (!order.paid) {
            order.paid = true;
            int coins = order.product.coins + order.product.extra;
            Wallet wallet = wallet(accounts.byId(order.userId));
            wallet.coin += coins;
            wallet.coinFlow.add(0, new Flow(LocalDateTime.now(), coins, "充值"));
        }
        return "success";
    }

    private static List<Flow> page(List<Flow> flows, Call call) {
        int index = call.intParam("index") == null ? 0 : call.intParam("index");
        int from = Math.min(flows.size(), Math.max(index, 0) * PAGE_SIZE);
        return new ArrayList<>(flows.subList(from, Math.min(flows.size(), from + PAGE_SIZE)));
    }

    private Seed.ConvertOption option(int id, int type, int points) {
        for (Seed.ConvertOption option : seed.convertOptions) {
            if (option.type == type && (id < 0 ? option.integration == points : option.id == id)) {
                return option;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "兑换项不存在");
    }

    /** Points to coins (a type-0 option, named by its points): AssetChange. */
    private Object convertToCoin(Call call) {
        User user = accounts.requireCaller(call);
        Seed.ConvertOption option = option(-1, 0, call.intParam("integration") == null ? -1 : call.intParam("integration"));
        Wallet wallet = wallet(user);
        if (wallet.integration < option.integration) {
            throw new ApiError(ApiError.BAD_REQUEST, "积分不足");
        }
        wallet.integration -= option.integration;
        wallet.coin += option.value;
        LocalDateTime now = LocalDateTime.now();
        wallet.pointFlow.add(0, new Flow(now, -option.integration, "兑换金币"));
        wallet.coinFlow.add(0, new Flow(now, option.value, "积分兑换"));
        JsonObject change = new JsonObject();
        change.addProperty("coin_change", option.value);
        change.addProperty("integration_change", -option.integration);
        return change;
    }

    /** CashOutAccountInfo: the bound Alipay account and the tax rate. */
    private Object cashOutInfo(Call call) {
        Wallet wallet = wallet(accounts.requireCaller(call));
        JsonObject info = new JsonObject();
        info.addProperty("name", wallet.alipayName);
        info.addProperty("alipay_account", wallet.alipayAccount);
        info.addProperty("tax", seed.cashOutTax);
        return info;
    }

    private Object bindAlipay(Call call) {
        Wallet wallet = wallet(accounts.requireCaller(call));
        wallet.alipayAccount = call.require("alipay_account");
        wallet.alipayName = call.require("name");
        return new ReplacementServer.Reply(null, "绑定成功");
    }

    /** Points to cash (a type-1 option, by id): needs the real-name check and a bound account. */
    private Object cashOut(Call call) {
        User user = accounts.requireCaller(call);
        Seed.ConvertOption option = option(call.intParam("id") == null ? 0 : call.intParam("id"), 1, 0);
        Wallet wallet = wallet(user);
        if (user.identityStatus == null || user.identityStatus != 1) {
            throw new ApiError(10024, "请先完成实名认证");
        }
        if (wallet.alipayAccount == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先绑定支付宝账号");
        }
        if (wallet.integration < option.integration) {
            throw new ApiError(ApiError.BAD_REQUEST, "积分不足");
        }
        wallet.integration -= option.integration;
        LocalDateTime now = LocalDateTime.now();
        wallet.pointFlow.add(0, new Flow(now, -option.integration, "提现"));
        JsonObject record = new JsonObject();
        record.addProperty("user_id", String.valueOf(user.id));
        record.addProperty("create_time", System.currentTimeMillis() / 1000);
        record.addProperty("integration", option.integration);
        record.addProperty("cash", option.value * (1 - seed.cashOutTax));
        record.addProperty("status", 0);
        record.addProperty("status_str", "审核中");
        record.addProperty("result", 0);
        record.addProperty("result_str", "提现到支付宝 " + wallet.alipayAccount);
        wallet.cashOuts.add(0, record);
        cashNews.add(0, "恭喜， " + user.nick + "   刚刚通过积分提取现金" + option.value + "元");
        JsonObject change = new JsonObject();
        change.addProperty("integration_change", -option.integration);
        return change;
    }

    /** CashResult: a page of the caller's cash-out requests, newest first. */
    private Object cashResult(Call call) {
        List<JsonObject> records = wallet(accounts.requireCaller(call)).cashOuts;
        int size = call.intParam("size") == null ? PAGE_SIZE : Math.max(1, call.intParam("size"));
        int index = call.intParam("index") == null ? 0 : Math.max(0, call.intParam("index"));
        int from = Math.min(records.size(), index * size);
        int to = Math.min(records.size(), from + size);
        JsonArray data = new JsonArray();
        records.subList(from, to).forEach(data::add);
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("has_more", to < records.size());
        return result;
    }
}
