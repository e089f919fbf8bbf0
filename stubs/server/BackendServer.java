/*
 * Stand-in for the app's backend: a small working replacement of the HTTP API that
 * app/net/ApiClient and app/api/ServerApi speak (GET <base>a-<action>?..., POST multipart for
 * uploads and logout; a JSON object back with errno/error/warn; the ext_session cookie).
 * It does: accounts, profiles with every block attribute of data/blocks.json and interests, photos
 * (kept in memory and served at /f/<id>.jpg), search, dating cards (paged, rated ones left out),
 * likes (a skip is no like), guests, favourites, meetings, chat, group chats, complaints, blocking,
 * the event queue (data placed where EventProcessor reads it) and the long poll (/lp/<id>/<ts>),
 * the trends list, live streams (state: who streams, watches, likes) and calls (ringing at the
 * callee as the incoming-call deep link, answered, closed, graded), catalogues from data/* (each
 * sticker's picture a placeholder, data/sticker.png, at /s/<id>.png, each stream gift's Lottie
 * animation and picture, data/animation.json and .png, at /an/<id>.json and .png), and a
 * plain sign-in page (/oauth/<vk|mr|od|ya|gg>) in place of each social network's.
 * It does not: persist anything (state lives in memory), send mail or push, verify signatures
 * (the app's salt is redacted), carry media (the WebRTC stand-in's part: the signalling it serves at the
 * signalUrl it gives answers each offer with a placeholder SDP), or accept any payment: every purchase, subscription,
 * trial and top-up answers unpaid. Only the internal balance pays, and only for a gift, a stream gift (donate), the trend
 * boost (up) and sticker sets, at the catalogue's cost (a set at 0 is free with Premium and refused
 * without it). Premium, VIP, a card subscription and the balance change only through
 * GET /admin?login=&elite=&vip=&card_subscr=elite|vip&balance= on loopback (test use), which can
 * also block an account (blocked=<reason>: its logon is refused with errno 6); /admin?login= also
 * shows a reminder code.
 * Start: java -cp <Java-WebSocket jar>:<slf4j-api jar> stubs/server/BackendServer.java [dir with server.properties and data/
 * [port, 0: any free one]] (the signalling listens at the next port, or at any free one with 0)
 */
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

@SuppressWarnings("unchecked")
public class BackendServer {
    interface H { Object run(Req r) throws Exception; }

    static class Req {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Acc me;
        String sub = "", session;
        String s(String k) { return p.getOrDefault(k, ""); }
        int i(String k, int d) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return d; } }
        long l(String k) { try { return Long.parseLong(s(k).trim()); } catch (Exception e) { return 0; } }
        boolean on(String k) { return s(k).equals("1") || s(k).equals("true") || s(k).equals("on"); }
    }

    static class Photo { int id, album; String name; byte[] data; boolean hidden; }

    static class Acc {
        long uid, iphone, lastSeen = now(), lookSeen, likeSeen;
        Map<Long, Long> ratedAt = new HashMap<>();
        String login, email = "", pass = "", name = "", nick = "", status = "", code, key, birth = "", blocked;
        int sex = 1, looksex = 2, orient = 1, purp, country, region, city, mapX, mapY, avatar, balance;
        boolean invisible, elite, vip, frozen, deleted, noCalls;
        Map<String, Map<String, String>> blocks = new TreeMap<>();
        Map<String, Integer> settings = new TreeMap<>();
        Map<String, String> notify = new TreeMap<>();
        List<Photo> photos = new ArrayList<>();
        Map<Integer, Integer> covers = new HashMap<>();
        Set<Integer> tags = new TreeSet<>();
        Map<Long, Integer> rated = new HashMap<>();
        Set<Long> cardsShown = new HashSet<>();
        long trendSince, eliteUntil, vipUntil;
        int trendPhoto;
        String trendNotice = "";
        Map<String, Map<String, Object>> cardSubscr = new TreeMap<>();
        List<Map<String, Object>> gifts = new ArrayList<>();
        Set<Integer> ownSticks = new TreeSet<>();
        Map<Long, Integer> folder = new HashMap<>();
        Map<Long, Long> guests = new LinkedHashMap<>();
        List<Map<String, Object>> events = new ArrayList<>();
        List<Object[]> updates = new ArrayList<>();
        int age() { try { LocalDate b = LocalDate.parse(birth, DateTimeFormatter.ofPattern("dd.MM.yyyy")); return Period.between(b, LocalDate.now()).getYears(); } catch (Exception e) { return 0; } }
        boolean online() { return !invisible && now() - lastSeen < 600; }
        boolean listed() { return !deleted && !frozen; }
    }

    static class Msg { long muid, from, to, time = now(); String msg; boolean read; List<Map<String, Object>> attach = new ArrayList<>(); }

    static class GChat {
        long id, owner; String title; int color, cover, bg, pol, bage, tage, x, y; boolean priv, stream;
        Set<Long> members = new LinkedHashSet<>(), moders = new HashSet<>(), banned = new HashSet<>();
        List<Msg> msgs = new ArrayList<>();
        Map<Long, Integer> seen = new HashMap<>();
    }

    static class Meeting { int id, type, form; long uid, time = now(); }

    /** A live stream (translation): what the app's stream screens read; the media stay with the WebRTC stand-in. */
    static class Stream {
        String channel, key = UUID.randomUUID().toString(), device; long uid, chatId, started = now(), ended; boolean group, audio, live = true;
        Set<Long> watching = new LinkedHashSet<>(), subscribed = new LinkedHashSet<>(), likers = new HashSet<>();
        Map<Long, Integer> given = new LinkedHashMap<>(); // what each giver gave (donate); sum: what the stream received
        int likes, sum;
    }

    /** A call from one user to another: ringing, then answered, then closed (kept as its archive entry). */
    static class Call { long id, from, to, started = now(), answered, ended; boolean audio; int rating, eventId; String key = UUID.randomUUID().toString(); }

    static final Object S = new Object();
    static final Map<Long, Acc> accs = new LinkedHashMap<>();
    static final Map<String, Long> sessions = new HashMap<>();
    static final List<Msg> msgs = new ArrayList<>();
    static final Map<Long, GChat> chats = new LinkedHashMap<>();
    static final List<Meeting> meetings = new ArrayList<>();
    static final Map<String, Stream> streams = new LinkedHashMap<>();
    static final Map<Long, Call> calls = new LinkedHashMap<>();
    /** Social sign-in: identities ("vk:<id>") bound to their accounts, and the tokens the sign-in page gave. */
    static final Map<String, Long> socialAccounts = new HashMap<>();
    static final Map<String, String[]> socialTokens = new HashMap<>();
    static final Map<String, List<String>> blockKeys = new LinkedHashMap<>();
    static final Map<String, Integer> costs = new HashMap<>();
    static final List<Map<String, Object>> complaints = new ArrayList<>(), reviews = new ArrayList<>();
    static final Map<Integer, Object[]> tagDict = new TreeMap<>();
    static final Map<Integer, Photo> photoById = new HashMap<>();
    static final Map<String, H> acts = new HashMap<>();
    static long seq = 1;
    static String base, dir;
    static DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yy"), TIME = DateTimeFormatter.ofPattern("HH:mm");

    static long now() { return System.currentTimeMillis() / 1000; }

    // ---- JSON writing and replies
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    static Map<String, Object> ok(Object... kv) { Map<String, Object> r = m("errno", 0); r.putAll(m(kv)); return r; }
    static Map<String, Object> okm(Map<String, Object> x) { Map<String, Object> r = ok(); r.putAll(x); return r; }
    static Map<String, Object> err(int code, String msg, Object... kv) { Map<String, Object> r = m("errno", code, "error", msg); r.putAll(m(kv)); return r; }

    static String js(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof RawJson) return ((RawJson) o).s;
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) b.append(b.length() > 1 ? "," : "").append(js(String.valueOf(e.getKey()))).append(':').append(js(e.getValue()));
            return b.append('}').toString();
        }
        if (o instanceof Collection) {
            for (Object e : (Collection<?>) o) b.append(b.length() > 0 ? "," : "").append(js(e));
            return "[" + b + "]";
        }
        b.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 32) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
    record RawJson(String s) {}

    // ---- shared helpers
    static Acc byLogin(String login) {
        for (Acc a : accs.values()) if (a.login.equalsIgnoreCase(login) || (!a.email.isEmpty() && a.email.equalsIgnoreCase(login))) return a;
        return null;
    }
    static String url(Photo p) { return base + "f/" + p.id + ".jpg"; }
    static List<Photo> album(Acc a, int album) { List<Photo> l = new ArrayList<>(); for (Photo p : a.photos) if (p.album == album) l.add(p); return l; }
    static Map<String, Object> photoJson(Photo p) { return m("id", p.id, "name", p.name, "url", url(p), "intim", 0, "state", p.hidden ? 1 : 0); }
    static List<Object> photoList(Acc a, int album, boolean own) {
        List<Object> l = new ArrayList<>();
        for (Photo p : album(a, album)) if (own || !p.hidden) l.add(photoJson(p));
        return l;
    }
    static String avatar(Acc a) { Photo p = photoById.get(a.avatar); return p == null ? "" : url(p); }
    static boolean blocked(Acc by, Acc who) { return by.folder.getOrDefault(who.uid, 1) == 3; }

    static Map<String, Object> user(Acc a, Acc viewer) {
        List<Object> main = photoList(a, 0, a == viewer);
        int idx = 0;
        for (int i = 0; i < main.size(); i++) if (((Map<?, ?>) main.get(i)).get("id").equals(a.avatar)) idx = i;
        Map<String, Object> blocks = new TreeMap<>(a.blocks);
        List<Object> interests = new ArrayList<>();
        for (int t : a.tags) interests.add(tagDict.get(t)[1]);
        Map<String, Object> u = m("login", a.login, "uid", a.uid, "name", a.name, "nick", a.nick, "sex", a.sex, "orient", a.orient,
                "age", a.age(), "birth", a.birth, "country", a.country, "region", a.region, "city", a.city, "status", a.status,
                "foto", avatar(a), "avaurl", avatar(a), "photos", main, "ava_idx", idx, "photo", main.size(), "blocks", blocks, "interests", interests,
                "elite", a.elite ? 1 : 0, "vip", a.vip ? 1 : 0, "map_x", a.mapX, "map_y", a.mapY, "deleted", a.deleted ? 1 : 0,
                "lastvisit", a.invisible ? 0 : a.lastSeen, "online", a.online() ? 1 : 0, "is_disable_income_call", a.noCalls ? 1 : 0,
                "is_video_call", 1, "gifts", a.gifts.size());
        // a member who is live carries her stream, where the stream list and a stream push read it
        Stream live = liveStreamOf(a);
        if (live != null) u.putAll(m("translation", live.channel, "translation_desc", streamStats(live)));
        if (viewer != null && viewer != a) {
            int mine = viewer.rated.getOrDefault(a.uid, -1), theirs = a.rated.getOrDefault(viewer.uid, -1);
            int in = 0, out = 0, unread = 0;
            Msg last = null;
            for (Msg x : msgs) {
                if (x.from == a.uid && x.to == viewer.uid) { in++; if (!x.read) unread++; last = x; }
                if (x.from == viewer.uid && x.to == a.uid) { out++; last = x; }
            }
            u.putAll(m("own_like", mine, "usr_like", theirs, "dbllike", mine == 1 && theirs == 1 ? 1 : 0, "fid", viewer.folder.getOrDefault(a.uid, 1),
                    "inmess", in, "outmess", out, "newmess", unread, "distance", -1));
            if (last != null) u.put("message", msgJson(last, viewer));
        }
        return u;
    }

    /** Only a like (likes=1) counts as one; a skip (2) only leaves the card out of later ones. */
    static boolean liked(Acc by, Acc whom) { return by.rated.getOrDefault(whom.uid, 0) == 1; }

    static Map<String, Object> tagJson(int id) { Object[] t = tagDict.get(id); return m("id", id, "category", t[0], "name", t[1], "allowed", 1); }

    static Map<String, Object> msgJson(Msg x, Acc viewer) {
        ZonedDateTime t = Instant.ofEpochSecond(x.time).atZone(ZoneOffset.UTC);
        return m("muid", x.muid, "mid", x.muid, "msg", x.msg, "type", x.from == viewer.uid ? 1 : 0, "status", x.read ? 0 : 1,
                "date", t.format(DATE), "time", t.format(TIME), "attach", x.attach);
    }

    static void push(Acc to, Map<String, Object> update, boolean queued) {
        if (queued) { update.put("id", (int) seq++); update.put("time", now()); to.events.add(update); }
        to.updates.add(new Object[]{seq++, update});
        S.notifyAll();
    }
    /** An event as EventProcessor reads it: the sender's profile inside attach for a like or typing, beside attach for the rest. */
    static Map<String, Object> event(Acc from, String type, Object... attach) {
        Map<String, Object> a = m("type", type); a.putAll(m(attach));
        Map<String, Object> prof = m("login", from.login, "uid", from.uid, "name", from.name, "foto", avatar(from), "sex", from.sex, "elite", from.elite ? 1 : 0);
        if (type.equals("like") || type.equals("istype")) { a.put("prof", prof); return m("attach", a); }
        return m("prof", prof, "attach", a);
    }

    static Map<String, Object> counts(Acc a) {
        int newmess = 0, chatmess = 0, lookNew = 0, day = 0, week = 0, month = 0, likeNew = 0, self = 0, me = 0, mutual = 0, mutualNew = 0;
        for (Msg x : msgs) if (x.to == a.uid && !x.read) newmess++;
        for (GChat c : chats.values()) if (c.members.contains(a.uid)) chatmess += c.msgs.size() - c.seen.getOrDefault(a.uid, 0);
        for (long t : a.guests.values()) {
            long age = now() - t;
            if (t > a.lookSeen) lookNew++;
            if (age < 86400) day++;
            if (age < 7 * 86400) week++;
            if (age < 30 * 86400) month++;
        }
        for (Acc o : accs.values()) {
            boolean mine = liked(a, o), theirs = liked(o, a);
            if (mine) self++;
            boolean fresh = theirs && o.ratedAt.get(a.uid) > a.likeSeen;
            if (theirs) { me++; if (fresh) likeNew++; }
            if (mine && theirs) { mutual++; if (fresh) mutualNew++; }
        }
        return m("newmess", newmess, "chatmess", chatmess, "look_new", lookNew, "look_day", day, "look_week", week, "look_month", month,
                "like_new", likeNew, "like_self", self, "like_me", me, "mutual", mutual, "mutual_new", mutualNew);
    }

    static List<Acc> people(Req r, Acc me, boolean cards) {
        List<Acc> l = new ArrayList<>();
        int spol = r.i("spol", 0), bage = r.i("bage", 0), tage = r.i("tage", 0);
        Set<String> tagNames = new HashSet<>();
        for (String t : r.s("tag_names").split(",")) if (!t.isBlank()) tagNames.add(t.trim().toLowerCase());
        for (Acc a : accs.values()) {
            if (a == me || !a.listed() || blocked(me, a) || blocked(a, me)) continue;
            if (spol > 0 && spol < 3 && a.sex != spol) continue;
            if ((bage > 0 && a.age() < bage) || (tage > 0 && a.age() > tage)) continue;
            if ((r.i("country", 0) > 0 && a.country != r.i("country", 0)) || (r.i("region", 0) > 0 && a.region != r.i("region", 0)) || (r.i("city", 0) > 0 && a.city != r.i("city", 0))) continue;
            if ((r.on("online") && !a.online()) || (r.on("foto") && a.avatar == 0) || (r.on("elite") && !a.elite) || (r.i("purp", 0) > 0 && a.purp != r.i("purp", 0))) continue;
            if (!tagNames.isEmpty() && a.tags.stream().noneMatch(t -> tagNames.contains(((String) tagDict.get(t)[1]).toLowerCase()))) continue;
            if (cards && me.rated.containsKey(a.uid)) continue;
            l.add(a);
        }
        return l;
    }

    static Map<String, Object> page(List<?> all, int offset, int limit, String key, String moreKey, Acc viewer) {
        List<Object> l = new ArrayList<>();
        for (int i = Math.max(0, offset); i < Math.min(all.size(), offset + limit); i++) l.add(all.get(i) instanceof Acc a ? user(a, viewer) : all.get(i));
        return ok(key, l, moreKey, offset + limit < all.size() ? 1 : 0);
    }

    static Photo upload(Acc me, int album, String name, byte[] data) {
        Photo p = new Photo();
        p.id = (int) seq++; p.album = album; p.data = data; p.name = name.isEmpty() ? "№" + (album(me, album).size() + 1) : name;
        me.photos.add(p); photoById.put(p.id, p);
        if (album == 0 && me.avatar == 0) me.avatar = p.id;
        return p;
    }

    static Map<String, Object> session(HttpExchange x, Acc a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, a.uid);
        x.getResponseHeaders().add("Set-Cookie", "ext_session=" + t + "; Path=/");
        a.lastSeen = now();
        return ok("login", a.login, "uid", a.uid);
    }

    static void newAccount(Acc a) {
        a.settings.putAll(Map.of("keeponline", 0, "pushbegin", 0, "pushend", 0, "pushnotify", 127, "pushsound", 127, "emailnotify", 31, "emailscribe", 3, "dating", 0));
        // every attribute of the profile blocks (data/blocks.json, what the app's editors read), empty until set
        blockKeys.forEach((block, keys) -> { Map<String, String> b = new TreeMap<>(); for (String k : keys) b.put(k, ""); a.blocks.put(block, b); });
        a.blocks.get("meet").put("m_pol", String.valueOf(a.looksex));
        a.blocks.get("filter").put("onoff", "0");
        accs.put(a.uid, a);
    }

    static List<Integer> ids(String s) { List<Integer> l = new ArrayList<>(); Matcher mt = Pattern.compile("\\d+").matcher(s); while (mt.find()) l.add(Integer.parseInt(mt.group())); return l; }

    static int flags(Req r, String k) { int f = 0; for (int i = 1; i <= 7; i++) if (r.on(k + i)) f |= 1 << (i - 1); return f; }

    static Map<String, Object> unpaid(Acc me) { return err(9, "Payment is not available: the stand-in server accepts no payment", "approve", 0, "balance", me == null ? 0 : me.balance, "serv", "", "cost", 0); }

    static String data(String f) throws IOException { return Files.readString(Path.of(dir, "data", f)); }
    /** A catalogue as the app reads it, its art's addresses at this server's own base (the files name the start command's, port 8085). */
    static RawJson catalogue(String f) throws IOException { return new RawJson("{\"errno\":0," + data(f).trim().substring(1).replace("http://127.0.0.1:8085/", base)); }

    // ---- actions
    static final HttpExchange[] CUR = new HttpExchange[1];

    static void actions() {
        acts.put("appauth", r -> ok("time", now()));
        acts.put("regcheck", r -> {
            String v = r.s("v");
            if (r.s("f").equals("mail")) return !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? err(3, "Invalid e-mail") : byLogin(v) != null ? err(4, "This e-mail is already registered") : ok();
            return v.length() < 6 ? err(5, "The password must be at least 6 characters") : ok();
        });
        acts.put("register", r -> {
            if (r.on("info")) return err(2, "No social registration data");
            long iphone = r.l("iphone");
            for (Acc a : accs.values()) if (a.iphone == iphone && iphone != 0 && !a.deleted) return err(4, "The user already exists");
            if (r.s("name").isBlank()) return err(5, "Wrong name", "detail", "name");
            int byear = r.i("byear", 0);
            if (byear < 1900 || Year.now().getValue() - byear < 18) return err(3, "Wrong birth year", "detail", "byear");
            if (!r.s("email").isEmpty() && byLogin(r.s("email")) != null) return err(4, "The user already exists");
            // the password typed in the wizard, checked as regcheck does; social and device sign-up send none
            if (!r.s("password").isEmpty() && r.s("password").length() < 6) return err(5, "The password must be at least 6 characters", "detail", "password");
            Acc a = new Acc();
            a.uid = seq++; a.login = "u" + a.uid; a.iphone = iphone; a.email = r.s("email"); a.pass = r.s("password"); a.name = r.s("name"); a.nick = a.name;
            a.sex = r.i("pol", 1); a.looksex = r.i("looksex", a.sex == 1 ? 2 : 1); a.purp = r.i("purp", 0);
            a.country = r.i("country", 0); a.region = r.i("region", 0); a.city = r.i("city", 0);
            a.birth = String.format("%02d.%02d.%04d", r.i("bday", 1), r.i("bmonth", 1), byear);
            newAccount(a);
            return session(CUR[0], a);
        });
        acts.put("logon", r -> {
            Acc a;
            if (!r.s("iphone").isEmpty()) {
                a = null;
                for (Acc x : accs.values()) if (x.iphone == r.l("iphone") && !x.deleted) a = x;
                if (a == null) return err(7, "No account for this device");
            } else {
                a = byLogin(r.s("login"));
                if (a == null) return err(1, "Wrong login or password", "attempt", 1, "max_fail", 5);
                if (!r.s("code").isEmpty()) {
                    if (!r.s("code").equals(a.code)) return err(1, "Wrong code", "attempt", 1, "max_fail", 5);
                    a.code = null;
                } else if (a.pass.isEmpty() || !a.pass.equals(r.s("password"))) return err(1, "Wrong login or password", "attempt", 1, "max_fail", 5);
            }
            if (a.deleted) return err(7, "The account is deleted");
            if (a.blocked != null) return err(6, a.blocked);
            return session(CUR[0], a);
        });
        acts.put("mountprof", acts.get("logon"));
        acts.put("logout", r -> { sessions.remove(r.session); CUR[0].getResponseHeaders().add("Set-Cookie", "ext_session=; Path=/; Max-Age=0"); return ok(); });
        acts.put("reminder", r -> {
            Acc a = byLogin(r.s("login"));
            if (a == null) return err(2, "No such user");
            a.code = String.valueOf(1000 + new Random().nextInt(9000));
            return ok("login", a.login);
        });
        acts.put("editpass", r -> {
            if (!r.s("passnew1").equals(r.s("passnew2"))) return err(5, "The passwords do not match", "detail", "password");
            if (r.s("passnew1").length() < 6) return err(5, "The password must be at least 6 characters", "detail", "password");
            r.me.pass = r.s("passnew1");
            return ok();
        });
        acts.put("emailchange", r -> {
            if (!r.me.pass.isEmpty() && !r.me.pass.equals(r.s("password"))) return err(18, "Wrong password");
            Acc o = byLogin(r.s("email"));
            if (o != null && o != r.me) return err(4, "This e-mail is already registered");
            if (!r.s("email").contains("@")) return err(3, "Invalid e-mail");
            r.me.email = r.s("email");
            return ok();
        });
        acts.put("accdelreq", r -> { r.me.deleted = true; sessions.values().removeIf(u -> u == r.me.uid); return ok(); });
        acts.put("accfrzreq", r -> { r.me.frozen = true; return ok(); });
        acts.put("accdefreez", r -> { r.me.frozen = false; return ok(); });
        acts.put("myprofile", r -> {
            Acc a = r.me;
            Map<String, Object> u = okm(user(a, a));
            ((Map<String, Object>) u.get("blocks")).put("balance", m("balance", a.balance));
            u.putAll(m("email", a.email, "confirm", a.email.isEmpty() ? 0 : 1, "auth_type", a.pass.isEmpty() ? 0 : 8, "invisible", a.invisible ? 1 : 0, "live", a.frozen ? 0 : 1,
                    "elite_trial", 0, "elite_t", a.eliteUntil, "ad_enabled", 0, "msgleft", 10, "likesleft", 50, "vipchatleft", 0, "likesblocked", 0,
                    "balance", a.balance, "karma", 0, "free_karma", 0, "counts", counts(a), "settings", a.settings, "events", new ArrayList<>(a.events),
                    "mysticks", new ArrayList<>(a.ownSticks), "card_subscr", a.cardSubscr, "subscription", m("vip", m("expire", a.vipUntil))));
            // the card a subscription was taken with is the saved card the paywalls offer again
            if (!a.cardSubscr.isEmpty()) u.putAll(m("card_mask", a.cardSubscr.values().iterator().next().get("card_mask"), "card_paysys", "cloudpay"));
            // the app's like branch shows a like and never acknowledges it: it is handed out once
            a.events.removeIf(e -> "like".equals(((Map<String, Object>) e.get("attach")).get("type")));
            return u;
        });
        acts.put("page", r -> {
            Acc a = byLogin(r.s("login"));
            if (a == null || a.deleted) return err(2, "The user is not found");
            if (a != r.me && !r.me.invisible) { a.guests.remove(r.me.uid); a.guests.put(r.me.uid, now()); push(a, m("count", counts(a)), false); }
            return okm(user(a, r.me));
        });
        acts.put("invisible", r -> { r.me.invisible = r.on("enable"); return ok(); });
        acts.put("status", r -> { r.me.status = r.s("status"); return ok(); });
        acts.put("calloffer", r -> { r.me.noCalls = r.s("act").equals("taboo"); return ok(); });
        acts.put("edit", r -> {
            Acc a = r.me;
            String b = r.s("prof");
            if (b.equals("main")) {
                a.name = r.p.getOrDefault("name", a.name); a.nick = r.p.getOrDefault("nick", a.nick);
                a.sex = r.i("pol", a.sex); a.orient = r.i("orient", a.orient);
                a.country = r.i("country", a.country); a.region = r.i("region", a.region); a.city = r.i("city", a.city);
                if (r.i("byear", 0) > 0) a.birth = String.format("%02d.%02d.%04d", r.i("bday", 1), r.i("bmonth", 1), r.i("byear", 0));
            } else if (b.equals("settings")) {
                for (String k : List.of("keeponline", "pushbegin", "pushend", "dating")) if (r.p.containsKey(k)) a.settings.put(k, r.i(k, 0));
                for (String k : List.of("pushnotify", "pushsound", "emailnotify", "emailscribe")) if (r.p.containsKey(k)) a.settings.put(k, flags(r, k));
            } else if (b.matches("[a-z_]+")) {
                Map<String, String> blk = a.blocks.computeIfAbsent(b, k -> new TreeMap<>());
                r.p.forEach((k, v) -> { if (!k.equals("prof") && !k.equals("api_token")) blk.put(k, v); });
            } else return err(3, "Unknown block");
            return ok();
        });
        acts.put("getusertags", r -> {
            List<Object> l = new ArrayList<>();
            if (r.sub.startsWith("tagsearch")) {
                String q = r.s("tagname").toLowerCase();
                tagDict.forEach((id, t) -> { if (((String) t[1]).toLowerCase().contains(q)) l.add(tagJson(id)); });
                return ok("tags", l);
            }
            Acc a = r.p.containsKey("login") ? byLogin(r.s("login")) : r.me;
            if (a == null) return err(2, "The user is not found");
            for (int t : a.tags) l.add(tagJson(t));
            return ok("tags", l);
        });
        acts.put("addusertags", r -> { for (int t : ids(r.s("tagids"))) if (tagDict.containsKey(t)) r.me.tags.add(t); return ok(); });
        acts.put("newusertags", r -> {
            Matcher mt = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(r.s("tags"));
            List<Object> added = new ArrayList<>();
            while (mt.find()) {
                int id = tagDict.isEmpty() ? 1 : ((TreeMap<Integer, Object[]>) tagDict).lastKey() + 1;
                tagDict.put(id, new Object[]{11, mt.group(1)});
                r.me.tags.add(id); added.add(tagJson(id));
            }
            return ok("tags", added);
        });
        acts.put("delusertags", r -> { r.me.tags.removeAll(ids(r.s("tagids"))); return ok(); });
        H add = r -> {
            byte[] f = r.files.containsKey("addfile") ? r.files.get("addfile") : r.files.get("addfoto");
            if (f == null || f.length == 0) return err(3, "No file");
            Photo p = upload(r.me, r.i("sys", r.i("num", 0)), r.s("name"), f);
            return ok("id", p.id, "intim", 0, "name", p.name, "url", url(p));
        };
        acts.put("addfoto", add);
        acts.put("addfoto_s", add);
        acts.put("myfoto", r -> {
            Set<Integer> ids = new TreeSet<>();
            for (Photo p : r.me.photos) if (p.album != 0) ids.add(p.album);
            List<Object> l = new ArrayList<>();
            for (int id : ids) l.add(albumJson(r.me, id, true));
            return ok("albums", l, "photos", photoList(r.me, 0, true));
        });
        acts.put("photo", r -> {
            if (r.p.containsKey("sys")) return ok("albums", List.of(albumJson(r.me, r.i("sys", 0), true)));
            Acc a = byLogin(r.s("login"));
            if (a == null) return err(2, "The user is not found");
            if (r.p.containsKey("num")) return ok("albums", List.of(albumJson(a, r.i("num", 0), a == r.me)));
            Set<Integer> ids = new TreeSet<>();
            for (Photo p : a.photos) if (p.album != 0 && (a == r.me || !p.hidden)) ids.add(p.album);
            List<Object> l = new ArrayList<>();
            for (int id : ids) l.add(albumJson(a, id, a == r.me));
            return ok("albums", l);
        });
        acts.put("mainfoto", r -> {
            Photo p = photoById.get(r.i("foto", 0));
            if (p == null || !r.me.photos.contains(p)) return err(2, "No such photo");
            r.me.avatar = p.id;
            return ok();
        });
        H del = r -> {
            Photo p = photoById.get(r.i("nf", r.i("foto", 0)));
            if (p == null || !r.me.photos.remove(p)) return err(2, "The photo is already deleted");
            photoById.remove(p.id);
            if (r.me.avatar == p.id) r.me.avatar = album(r.me, 0).isEmpty() ? 0 : album(r.me, 0).get(0).id;
            return ok();
        };
        acts.put("delfoto", del);
        acts.put("delfoto_s", del);
        acts.put("hidefoto", r -> {
            Photo p = photoById.get(r.i("foto", 0));
            if (p == null || !r.me.photos.contains(p)) return err(2, "No such photo");
            p.hidden = r.on("hide");
            return ok();
        });
        acts.put("tumb", r -> {
            Photo p = photoById.get(r.i("nf", 0));
            if (p == null || !r.me.photos.contains(p)) return err(2, "No such photo");
            r.me.covers.put(r.i("num", 0), p.id);
            return ok();
        });
        acts.put("search", r -> page(people(r, r.me, false), r.i("p", 0) * 20, 20, "data", "more", r.me));
        acts.put("searchlik", r -> { if (!r.s("login").isEmpty()) acts.get("likes").run(r); // a like the cards queued (login, likes)
            // the cards come in pages: without next=1 a new series starts; a card shown in this series or rated never comes back
            if (!r.on("next")) r.me.cardsShown.clear();
            List<Acc> l = new ArrayList<>();
            for (Acc a : people(r, r.me, true)) if (l.size() < 10 && r.me.cardsShown.add(a.uid)) l.add(a);
            Map<String, Object> res = page(l, 0, 10, "data", "more", r.me);
            res.put("more", l.size() == 10 ? 1 : 0);
            return res; });
        acts.put("likes", r -> {
            Acc a = byLogin(r.s("login"));
            if (a == null || a == r.me) return err(2, "The user is not found");
            int v = r.i("likes", 0);
            r.me.rated.put(a.uid, v);
            r.me.ratedAt.put(a.uid, now());
            boolean mutual = v == 1 && liked(a, r.me);
            if (v == 1) push(a, event(r.me, mutual ? "mutualsym" : "like"), true);
            if (mutual) push(r.me, event(a, "mutualsym"), true);
            return ok("own_like", v, "dbllike", mutual ? 1 : 0);
        });
        acts.put("look", r -> {
            int t = r.i("time", 1);
            List<Acc> l = new ArrayList<>();
            if (t <= 3) {
                long span = t == 1 ? 86400 : t == 2 ? 7 * 86400 : 30 * 86400;
                List<Long> g = new ArrayList<>(r.me.guests.keySet());
                Collections.reverse(g);
                for (long uid : g) if (now() - r.me.guests.get(uid) < span && accs.get(uid).listed()) l.add(accs.get(uid));
                if (r.on("disresnew")) r.me.lookSeen = now();
            } else {
                for (Acc o : accs.values()) {
                    boolean mine = liked(r.me, o), theirs = liked(o, r.me);
                    if (o.listed() && (t == 4 ? mine : t == 5 ? theirs : mine && theirs)) l.add(o);
                }
                if (r.on("disresnew")) r.me.likeSeen = now();
            }
            return page(l, r.i("p", 0) * 20, 20, "data", "more", r.me);
        });
        acts.put("showfavorites", r -> {
            if (r.s("act").equals("ownlist")) {
                List<Acc> l = new ArrayList<>();
                r.me.folder.forEach((uid, f) -> { if (f == 2) l.add(accs.get(uid)); });
                return page(l, r.i("offset", 0), r.i("limit", 20), "user", "has_more", r.me);
            }
            Acc a = byLogin(r.s("login"));
            if (a == null) return err(2, "The user is not found");
            r.me.folder.put(a.uid, r.s("act").equals("add") ? 2 : 1);
            return ok();
        });
        acts.put("meetings", r -> {
            switch (r.s("act")) {
                case "add" -> {
                    Meeting mt = new Meeting();
                    mt.id = (int) seq++; mt.uid = r.me.uid; mt.type = r.i("type", 1); mt.form = r.i("form", 0);
                    meetings.add(mt);
                    return ok("id", mt.id);
                }
                case "del" -> { return meetings.removeIf(mt -> mt.id == r.i("id", 0) && mt.uid == r.me.uid) ? ok() : err(2, "No such meeting"); }
                default -> {
                    List<Object> l = new ArrayList<>();
                    for (Meeting mt : meetings) if (mt.uid == r.me.uid) l.add(m("id", mt.id, "type", mt.type, "form", mt.form, "time_create", mt.time));
                    return ok("meetings", l);
                }
            }
        });
        acts.put("searchmeet", r -> {
            Set<Acc> found = new HashSet<>(people(r, r.me, false));
            List<Object> l = new ArrayList<>();
            for (Meeting mt : meetings) if ((r.i("meeting", 0) == 0 || mt.type == r.i("meeting", 0)) && found.contains(accs.get(mt.uid)))
                l.add(m("id", mt.id, "type", mt.type, "form", mt.form, "prof", user(accs.get(mt.uid), r.me)));
            return page(l, r.i("p", 0) * 20, 20, "data", "more", r.me);
        });
        acts.put("mapi", BackendServer::mapi);
        acts.put("gchat", BackendServer::gchat);
        acts.put("comp", r -> {
            Acc a = byLogin(r.s("login"));
            if (a == null) return err(2, "The user is not found");
            complaints.add(m("from", r.me.login, "login", a.login, "co", r.i("co", 0), "comm", r.s("comm"), "time", now()));
            return ok();
        });
        acts.put("events", r -> {
            boolean gone = r.me.events.removeIf(e -> e.get("id").equals(r.i("id", -1)));
            return gone ? ok() : err(2, "No such event");
        });
        acts.put("lpool_init", r -> ok("id", r.me.uid, "ts", seq, "url", base + "lp"));
        acts.put("mapi_const", r -> catalogue("const.json"));
        acts.put("mapi_init", r -> catalogue("blocks.json"));
        acts.put("mapi_service", r -> catalogue("services.json"));
        acts.put("giftcat", r -> r.p.containsKey("login") ? r.me == null ? err(1, "Authorization required") : receivedGifts(r) : catalogue("gifts.json"));
        acts.put("geo", r -> {
            List<Object> l = new ArrayList<>();
            for (String line : data("geo.txt").split("\n")) {
                String[] f = line.split("\\|");
                if (f.length == 4 && f[3].toLowerCase().startsWith(r.s("name").toLowerCase()))
                    l.add(m("code", Integer.parseInt(f[0]), "code_country", Integer.parseInt(f[1]), "code_region", Integer.parseInt(f[2]), "name", f[3]));
            }
            return ok("geo", l);
        });
        acts.put("keyauth", r -> { if (r.me.key == null) r.me.key = UUID.randomUUID().toString(); return ok("key", r.me.key); });
        acts.put("setnotify", r -> { r.me.notify.put(r.s("notify"), r.s("val")); return ok(); });
        acts.put("addlog", r -> ok());
        acts.put("review", r -> { reviews.add(m("login", r.me.login, "rating", r.i("rating", 0), "comment", r.s("comment"))); return ok(); });
        acts.put("mappos", r -> { r.me.mapX = r.i("x", 0); r.me.mapY = r.i("y", 0); return ok(); });
        acts.put("promocode", r -> err(2, "The promo code is not valid"));
        for (String a : List.of("payment", "3dspay", "mapi_subsmove")) acts.put(a, r -> unpaid(r.me));
        // the trend post: the photo and greeting shown in the trends once the boost (mapi_payment up) is paid
        acts.put("upnotify", r -> {
            Photo p = photoById.get(r.i("image", 0));
            if (p == null || !r.me.photos.contains(p)) return err(2, "No such photo");
            r.me.trendPhoto = p.id; r.me.trendNotice = r.s("notice");
            return ok();
        });
        acts.put("mapi_payment", BackendServer::balancePayment);
        acts.put("plcard", r -> {
            String kind = r.p.containsKey("eliteunsubscribe") ? "elite" : r.p.containsKey("vipunsubscribe") ? "vip" : "";
            return r.me.cardSubscr.remove(kind) != null ? ok() : err(2, "There is no subscription to cancel");
        });
        acts.put("oauth_token", BackendServer::oauthToken);
        acts.put("gallery", r -> {
            List<Acc> l = new ArrayList<>();
            for (Acc a : accs.values()) if (a.trendSince > 0 && a.listed() && !blocked(r.me, a) && !blocked(a, r.me)) l.add(a);
            l.sort((x, y) -> Long.compare(y.trendSince, x.trendSince));
            List<Object> rows = new ArrayList<>();
            for (Acc a : l) {
                Map<String, Object> u = user(a, r.me);
                Photo p = photoById.get(a.trendPhoto);
                u.putAll(m("gal_foto", p == null ? "" : url(p), "gal_notice", a.trendNotice));
                rows.add(u);
            }
            return page(rows, 0, rows.size(), "data", "more", r.me);
        });
        streamActions();
        acts.put("videocall", BackendServer::videocall);
    }

    // ---- streams: the state the stream screens read (searchtrn, translation*); media stay with the WebRTC stand-in, the signalling is served below
    static String signalUrl(String key) { return signalBase + key; }

    static Stream liveStreamOf(Acc a) { for (Stream t : streams.values()) if (t.live && t.uid == a.uid) return t; return null; }

    static Map<String, Object> streamStats(Stream t) {
        return m("translation", t.channel, "subscribers", t.watching.size(), "all_subscribers", t.subscribed.size(), "likes", t.likes, "sum", t.sum);
    }

    static Map<String, Object> streamReply(Stream t) {
        Map<String, Object> res = ok("key", t.key, "signalUrl", signalUrl(t.key), "iceServers", List.of(), "isgroup", t.group ? 1 : 0,
                "chat_id", t.chatId, "flag", 0, "input_audio", t.audio ? 1 : 0, "top", m("sum", t.subscribed.size()));
        res.putAll(streamStats(t));
        return res;
    }

    /** The users of a ranking, the highest first. */
    static List<Long> most(Map<Long, Integer> rank) {
        List<Long> l = new ArrayList<>(rank.keySet());
        l.sort((x, y) -> rank.get(y) - rank.get(x));
        return l;
    }

    static List<Object> profSums(Collection<Long> uids, Acc viewer, Stream t) {
        List<Object> l = new ArrayList<>();
        for (long uid : uids) l.add(m("prof", user(accs.get(uid), viewer), "sum", t != null ? t.given.getOrDefault(uid, 0) : 0, "like", t != null && t.likers.contains(uid) ? 1 : 0));
        return l;
    }

    static void streamActions() {
        acts.put("translationinit", r -> {
            if (liveStreamOf(r.me) != null) return err(4, "Your stream is already on");
            Stream t = new Stream();
            t.channel = "t" + seq++; t.uid = r.me.uid; t.group = r.on("isgroup"); t.device = r.s("label");
            GChat c = new GChat();
            c.id = seq++; c.owner = r.me.uid; c.title = r.me.name; c.priv = true; c.stream = true;
            c.members.add(r.me.uid); c.moders.add(r.me.uid);
            chats.put(c.id, c);
            t.chatId = c.id;
            streams.put(t.channel, t);
            return streamReply(t);
        });
        acts.put("translationupdate", r -> {
            Stream t = liveStreamOf(r.me);
            if (t == null) return err(2, "You have no stream on");
            if (!r.s("label").isEmpty()) t.device = r.s("label");
            return streamReply(t);
        });
        acts.put("translationsubscribe", r -> {
            Stream t = streams.get(r.s("translation"));
            if (t == null || !t.live) return err(2, "The stream has ended");
            Acc streamer = accs.get(t.uid);
            if (blocked(streamer, r.me)) return err(8, "The streamer has limited who can watch");
            if (t.uid != r.me.uid) { t.watching.add(r.me.uid); t.subscribed.add(r.me.uid); chats.get(t.chatId).members.add(r.me.uid); }
            Map<String, Object> res = okm(user(streamer, r.me));
            res.putAll(streamReply(t));
            return res;
        });
        acts.put("translationunsubscribe", r -> {
            Stream t = streams.get(r.s("translation"));
            if (t == null) return err(2, "The stream has ended");
            t.watching.remove(r.me.uid);
            chats.get(t.chatId).members.remove(r.me.uid);
            return okm(streamStats(t));
        });
        H like = r -> {
            Stream t = streams.get(r.s("translation"));
            if (t == null) return err(2, "The stream has ended");
            if (r.i("like", 0) > 0 && t.live && t.uid != r.me.uid && t.likers.add(r.me.uid)) t.likes++;
            return okm(streamStats(t));
        };
        acts.put("translationlike", like);
        acts.put("translationstatus", like);
        acts.put("translationaudio", r -> {
            Stream t = liveStreamOf(r.me);
            if (t == null) return err(2, "You have no stream on");
            t.audio = r.on("audio");
            return okm(streamStats(t));
        });
        acts.put("translationclose", r -> {
            Stream t = liveStreamOf(r.me);
            if (t == null) return err(2, "You have no stream on");
            t.live = false; t.ended = now();
            Map<String, Object> res = okm(streamStats(t));
            res.put("subscriber_users", profSums(t.subscribed, r.me, t));
            t.watching.clear();
            return res;
        });
        acts.put("searchtrn", r -> {
            List<Object> l = new ArrayList<>();
            int spol = r.i("spol", 0);
            for (Stream t : streams.values()) {
                Acc a = accs.get(t.uid);
                if (!t.live || !a.listed() || blocked(r.me, a) || blocked(a, r.me) || (spol > 0 && spol < 3 && a.sex != spol)) continue;
                Map<String, Object> u = user(a, r.me);
                u.put("favor", r.me.folder.getOrDefault(a.uid, 1) == 2 ? 1 : 0);
                l.add(u);
            }
            return page(l, r.i("p", 0) * 20, 20, "data", "more", r.me);
        });
        acts.put("translationcurrlist", r -> {
            Stream t = streams.get(r.s("translation"));
            if (t == null) return err(2, "The stream has ended");
            // subscribelist: who watches; sumlist: who gave to the stream, most first
            List<Object> l = profSums(r.s("act").equals("subscribelist") ? t.watching : most(t.given), r.me, t);
            return page(l, r.i("offset", 0), r.i("limit", 20), "data", "more", r.me);
        });
        acts.put("translationtoplist", r -> {
            // toplike ranks the streamers by the likes their streams got, topsum by what their streams received; toppresenter ranks the givers by what they gave
            Map<Long, Integer> likes = new LinkedHashMap<>(), sums = new LinkedHashMap<>();
            for (Stream t : streams.values())
                if (r.s("act").equals("toppresenter")) t.given.forEach((uid, s) -> sums.merge(uid, s, Integer::sum));
                else { likes.merge(t.uid, t.likes, Integer::sum); sums.merge(t.uid, t.sum, Integer::sum); }
            Map<Long, Integer> rank = r.s("act").equals("toplike") ? likes : sums;
            List<Object> l = new ArrayList<>();
            for (long uid : most(rank)) if (accs.get(uid).listed()) l.add(m("prof", user(accs.get(uid), r.me), "sum", sums.get(uid), "like", likes.getOrDefault(uid, 0)));
            return page(l, r.i("offset", 0), r.i("limit", 20), "data", "more", r.me);
        });
    }

    // ---- calls: a call rings at the callee as the deep link an incoming-call push carries; answering is the callee's own act=call
    static Call openCall(Acc a, Acc b) {
        for (Call c : calls.values()) if (c.ended == 0 && ((c.from == a.uid && c.to == b.uid) || (c.from == b.uid && c.to == a.uid))) return c;
        return null;
    }

    static Map<String, Object> callReply(Call c, Acc me, Acc other) {
        return ok("output", me.login, "input", other.login, "key", c.key, "signalUrl", signalUrl(c.key), "iceServers", List.of(),
                "input_audio", c.audio ? 1 : 0, "arch_id", String.valueOf(c.id));
    }

    static Map<String, Object> videocall(Req r) {
        Acc me = r.me;
        if (r.s("act").equals("grade")) {
            Call c = calls.get(r.l("arch_id"));
            if (c == null || (c.from != me.uid && c.to != me.uid)) return err(2, "No such call");
            c.rating = r.i("rating", 0);
            return ok();
        }
        Acc other = byLogin(r.s("login"));
        if (other == null || other.deleted) return err(2, "The user is not found");
        Call c = openCall(me, other);
        switch (r.s("act")) {
            case "call": {
                if (c != null && c.to == me.uid) {
                    c.answered = now();
                    me.events.removeIf(e -> e.get("id").equals(c.eventId));
                    return callReply(c, me, other);
                }
                if (c != null) return callReply(c, me, other);
                if (other.noCalls || blocked(other, me)) return err(5, "The user does not take calls", "detail", m("reason", 5));
                for (Call busy : calls.values()) if (busy.ended == 0 && busy.answered > 0 && (busy.from == other.uid || busy.to == other.uid)) return err(6, "The user is on another call");
                Call n = new Call();
                n.id = seq++; n.from = me.uid; n.to = other.uid; n.audio = r.on("audio");
                calls.put(n.id, n);
                Map<String, Object> e = event(me, "deeplink", "deeplink", "lpmn://user/page?login=" + me.login + "&entry=videocall&pushtype=21" + (n.audio ? "&input_audio=1" : ""));
                push(other, e, true);
                n.eventId = (int) e.get("id");
                return callReply(n, me, other);
            }
            case "update":
                return c == null ? err(2, "The call has ended") : ok("answered", c.answered > 0 ? 1 : 0, "arch_id", String.valueOf(c.id));
            case "close": {
                if (c == null) return err(2, "The call has ended");
                c.ended = now();
                Acc callee = accs.get(c.to);
                callee.events.removeIf(e -> e.get("id").equals(c.eventId));
                return ok("arch_id", String.valueOf(c.id), "duration", c.answered > 0 ? c.ended - c.answered : 0);
            }
        }
        return err(3, "Unknown request");
    }

    // ---- services paid from the internal balance (gift, stream gift, trend boost, sticker sets at the catalogue's cost); the rest, and every purchase from outside, stays unpaid
    static int giftCost(int id) throws IOException {
        String g = data("gifts.json");
        Matcher gift = Pattern.compile("\\{\"id\":" + id + ",\"name\":\"[^\"]*\",\"show\":\\d+,\"cost\":(\\d+)\\}").matcher(g);
        if (!gift.find()) return -1;
        Matcher cost = Pattern.compile("\"" + gift.group(1) + "\":(\\d+)").matcher(g.substring(g.indexOf("\"costcat\"")));
        return cost.find() ? Integer.parseInt(cost.group(1)) : -1;
    }

    /** A stream gift: the price of an active animation of the catalogue (const.json, animations), -1 when there is none. */
    static int animationPrice(int id) throws IOException {
        String c = data("const.json");
        Matcher a = Pattern.compile("\\{\"id\":" + id + ",\"price\":(\\d+),\"gold\":\\d+,\"active\":true").matcher(c.substring(c.indexOf("\"animacat\"")));
        return a.find() ? Integer.parseInt(a.group(1)) : -1;
    }

    static Map<String, Object> balancePayment(Req r) throws IOException {
        Acc me = r.me, to = null;
        String serv = r.s("service");
        if (!r.s("product").isEmpty() || !r.s("token").isEmpty()) return unpaid(me);
        int cost;
        switch (serv) {
            case "gift" -> {
                to = byLogin(r.s("login"));
                if (to == null || to.deleted || to == me) return err(2, "The user is not found");
                cost = giftCost(r.i("id", -1));
                if (cost < 0) return err(2, "There is no such gift");
            }
            case "up" -> cost = costs.get(serv);
            case "sticks" -> {
                // what the catalogue asks for the set; a set at 0 is free with Premium and refused without it
                Matcher set = Pattern.compile("\\{\"id\":" + r.i("id", -1) + ",\"name\":\"[^\"]*\",\"new\":\\d+,\"cost\":(\\d+)").matcher(data("const.json"));
                if (!set.find()) return err(2, "There is no such sticker set");
                cost = Integer.parseInt(set.group(1));
                if (cost == 0 && !me.elite) return err(9, "This set is free with Premium");
            }
            case "donate" -> {
                // a gift in a live stream, at its animation's price (not the donate_cost the app sends)
                Stream t = streams.get(r.s("translation"));
                if (t == null || !t.live) return err(2, "The stream has ended");
                cost = animationPrice(r.i("id", -1));
                if (cost < 0) return err(2, "There is no such gift");
            }
            default -> { return unpaid(me); }
        }
        boolean enough = me.balance >= cost;
        if (!r.on("approve")) return ok("serv", serv, "cost", cost, "approve", enough ? 1 : 0, "balance", me.balance, "bonus", 0, "karma", 0, "msg", "");
        if (!enough) return err(9, "There is not enough on your balance", "approve", 0, "balance", me.balance, "serv", serv, "cost", cost);
        me.balance -= cost;
        Map<String, Object> res = ok("serv", serv, "cost", cost, "balance", me.balance);
        switch (serv) {
            case "gift" -> {
                to.gifts.add(0, m("from", me.uid, "id_gift", r.i("id", -1), "date", now(), "text", r.s("comment"), "private", r.on("private") ? 1 : 0));
                push(to, event(me, "gift", "id_gift", r.i("id", -1), "text", r.s("comment")), true);
            }
            case "up" -> {
                me.trendSince = now();
                res.put("pstn_site", 1);
            }
            case "sticks" -> me.ownSticks.add(r.i("id", 0));
            case "donate" -> {
                Stream t = streams.get(r.s("translation"));
                t.sum += cost;
                t.given.merge(me.uid, cost, Integer::sum);
            }
        }
        return res;
    }

    static Map<String, Object> receivedGifts(Req r) {
        Acc a = byLogin(r.s("login"));
        if (a == null) return err(2, "The user is not found");
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> g : a.gifts) {
            Map<String, Object> j = m("id_gift", g.get("id_gift"), "date", g.get("date"), "text", g.get("text"), "private", g.get("private"));
            if (a == r.me || (int) g.get("private") == 0) j.put("user", user(accs.get((long) g.get("from")), r.me));
            l.add(j);
        }
        return page(l, r.i("offset", 0), r.i("limit", 10), "gifts", "more", r.me);
    }

    // ---- social sign-in: a plain page of the stand-in in place of each network's sign-in page
    static final List<String> NETWORKS = List.of("vk", "mr", "od", "ya", "gg");

    static Map<String, Object> socialUrls() {
        Map<String, Object> l = new LinkedHashMap<>();
        for (String n : NETWORKS) l.put(n, base + "oauth/" + n);
        return l;
    }

    /** GET /oauth/<net>: the sign-in form; /oauth/<net>/grant: signs the identity in (its account made on first sign-in) and redirects back. */
    static String socialPage(HttpExchange x, String path, Req r) {
        String[] f = path.split("/");
        if (f.length < 3 || !NETWORKS.contains(f[2])) return "<html><body>Signed in.</body></html>";
        String net = f[2];
        if (f.length == 3) return "<html><body><h3>Sign in (" + net + ", stand-in)</h3><form action=\"" + net + "/grant\">"
                + "Id <input name=user> Name <input name=name> Sex (1 man, 2 woman) <input name=sex> Birth year <input name=byear>"
                + "<input type=submit value=\"Sign in\"></form></body></html>";
        String identity = net + ":" + r.s("user"), fragment;
        Long uid = socialAccounts.get(identity);
        if (r.s("user").isBlank()) fragment = "errno=3&sess=";
        else {
            Acc a = uid == null ? null : accs.get(uid);
            if (a == null) {
                a = new Acc();
                a.uid = seq++; a.login = "u" + a.uid; a.name = r.s("name").isBlank() ? r.s("user") : r.s("name"); a.nick = a.name;
                a.sex = r.i("sex", 1) == 2 ? 2 : 1; a.looksex = 3 - a.sex;
                a.birth = String.format("01.01.%04d", Math.min(r.i("byear", 1990), Year.now().getValue() - 18));
                newAccount(a);
                socialAccounts.put(identity, a.uid);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            socialTokens.put(token, new String[]{identity});
            String sess = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sess, a.uid);
            fragment = "access_token=" + token + "&user_id=" + r.s("user") + "&errno=" + (a.deleted ? 7 : 0) + "&sess=" + sess;
        }
        x.getResponseHeaders().set("Location", base + "oauth/done#" + fragment);
        return null;
    }

    /** a-oauth_token: the token the stand-in's sign-in page gave names the account; any other token signs nobody in. */
    static Map<String, Object> oauthToken(Req r) {
        String[] identity = socialTokens.get(r.s("access_token"));
        Acc a = identity == null ? null : accs.get(socialAccounts.get(identity[0]));
        if (a == null) return err(2, "The token names no account");
        if (a.deleted) return err(7, "The account is deleted");
        Map<String, Object> res = session(CUR[0], a);
        res.put("sess", CUR[0].getResponseHeaders().getFirst("Set-Cookie").split("[=;]")[1]);
        return res;
    }

    static Map<String, Object> albumJson(Acc a, int id, boolean own) {
        return m("id", id, "sys", id, "name", "Album " + id, "intim", 0, "locked", 0, "cover", photoById.containsKey(a.covers.getOrDefault(id, 0)) ? url(photoById.get(a.covers.get(id))) : "", "foto", photoList(a, id, own));
    }

    static Map<String, Object> mapi(Req r) {
        Acc me = r.me;
        for (String k : List.of("blk", "res", "del", "fav")) if (r.p.containsKey(k)) {
            Acc a = byLogin(r.s(k));
            if (a == null) return err(2, "The user is not found");
            me.folder.put(a.uid, Map.of("blk", 3, "res", 1, "del", 4, "fav", 2).get(k));
            if (k.equals("blk")) push(a, event(me, "userblocked"), false);
            return ok();
        }
        if (r.p.containsKey("gcl")) {
            Map<Long, Long> last = new LinkedHashMap<>();
            for (Msg x : msgs) if (x.from == me.uid || x.to == me.uid) last.put(x.from == me.uid ? x.to : x.from, x.time);
            List<Acc> l = new ArrayList<>();
            int fid = r.i("fid", 0), gcl = r.i("gcl", 0);
            for (long uid : last.keySet()) {
                Acc a = accs.get(uid);
                int f = me.folder.getOrDefault(uid, 1);
                Map<String, Object> u = user(a, me);
                // the app's lists: 0 all, 3 favourites, 6 VIP chats (folder 599); gcl=0&fid=3 the blocked
                if (fid > 0 ? f == fid : f != 3 && f != 4 && (gcl != 3 || f == 2) && (gcl != 6 || f == 599)) l.add(a);
            }
            l.sort((x, y) -> Long.compare(last.get(y.uid), last.get(x.uid)));
            return page(l, r.i("offset", 0), r.i("limit", 20), "user", "has_more", me);
        }
        if (r.p.containsKey("gui")) {
            Acc a = byLogin(r.s("gui"));
            return a == null ? err(2, "The user is not found") : ok("user", List.of(user(a, me)));
        }
        if (r.p.containsKey("gmh")) {
            Acc a = byLogin(r.s("gmh"));
            if (a == null) return err(2, "The user is not found");
            List<Msg> l = new ArrayList<>();
            for (Msg x : msgs) if ((x.from == me.uid && x.to == a.uid) || (x.from == a.uid && x.to == me.uid)) l.add(x);
            int off = r.i("offset", 0), lim = r.i("limit", 20), end = Math.max(0, l.size() - off);
            List<Object> out = new ArrayList<>();
            for (Msg x : l.subList(Math.max(0, end - lim), end)) out.add(msgJson(x, me));
            return ok("messages", out, "has_more", end - lim > 0 ? 1 : 0);
        }
        if (r.p.containsKey("srd")) {
            Acc a = byLogin(r.s("srd"));
            if (a == null) return err(2, "The user is not found");
            for (Msg x : msgs) if (x.from == a.uid && x.to == me.uid) x.read = true;
            push(a, m("type", "seen", "login", me.login), false);
            return ok();
        }
        if (r.p.containsKey("stp")) {
            Acc a = byLogin(r.s("stp"));
            if (a == null) return err(2, "The user is not found");
            // typing is an event of the queue, where EventProcessor reads it; a newer one from the same sender replaces the older
            a.events.removeIf(e -> { Map<String, Object> at = (Map<String, Object>) e.get("attach"); return "istype".equals(at.get("type")) && at.get("prof") instanceof Map && me.login.equals(((Map<String, Object>) at.get("prof")).get("login")); });
            push(a, event(me, "istype", "hold", r.i("hold", 10)), true);
            return ok();
        }
        if (r.p.containsKey("snd")) {
            Acc a = byLogin(r.s("snd"));
            if (a == null || a.deleted) return err(2, "The user is not found");
            if (blocked(a, me)) return err(8, "The user has limited who can write", "detail", m("reason", 19));
            Msg x = new Msg();
            x.muid = seq++; x.from = me.uid; x.to = a.uid; x.msg = r.s("msg");
            for (int i = 1; i < 20; i++) {
                if (r.p.containsKey("image" + i)) {
                    Photo p = photoById.get(r.i("image" + i, 0));
                    x.attach.add(p == null ? m("type", "image", "id", r.i("image" + i, 0)) : m("type", "image", "id", p.id, "photoId", p.id, "url", url(p)));
                }
                if (r.p.containsKey("stick" + i)) x.attach.add(m("type", "stick", "id", r.i("stick" + i, 0)));
                if (r.p.containsKey("quote" + i)) for (Msg q : msgs) if (q.muid == r.l("quote" + i)) x.attach.add(m("type", "quote", "muid", q.muid, "msg", q.msg));
            }
            msgs.add(x);
            push(a, m("type", "message", "login", me.login, "count", counts(a)), false);
            return okm(msgJson(x, me));
        }
        return err(3, "Unknown request");
    }

    static Map<String, Object> chatJson(GChat c, Acc me) {
        return m("chat_id", c.id, "title", c.title, "color_id", c.color, "background_id", c.bg, "cover_id", c.cover, "msgtotal", c.msgs.size(),
                "participants", c.members.size(), "unread", c.members.contains(me.uid) ? c.msgs.size() - c.seen.getOrDefault(me.uid, 0) : 0,
                "lastdate", c.msgs.isEmpty() ? 0 : c.msgs.get(c.msgs.size() - 1).time * 1000, "owner_id", c.owner, "user_id", me.uid,
                "subscr", c.members.contains(me.uid) ? 1 : 0, "ban", c.banned.contains(me.uid) ? 1 : 0, "is_moder", c.moders.contains(me.uid) ? 1 : 0,
                "can_pic_post", 1, "private", c.priv ? 1 : 0, "avaurl", "", "pol", c.pol, "bage", c.bage, "tage", c.tage, "x", c.x, "y", c.y);
    }

    static long tileDistance(GChat c, Req r) {
        return r.p.containsKey("x") ? Math.abs((long) c.x - r.i("x", 0)) + Math.abs((long) c.y - r.i("y", 0)) : 0;
    }

    static Map<String, Object> gmsgJson(Msg x) {
        Acc a = accs.get(x.from);
        return m("muid", x.muid, "user_id", x.from, "user_id_to", x.to, "msg", x.msg, "time", x.time, "avaurl", avatar(a), "name", a.name, "attach", x.attach);
    }

    static Map<String, Object> gchat(Req r) {
        Acc me = r.me;
        String act = r.s("act");
        if (act.equals("chat_list")) {
            List<Object> l = new ArrayList<>();
            // type 1: the chats I am in; 2: the open chats near the tile sent (x, y), nearest first; a stream's chat is its live room's only
            List<GChat> found = new ArrayList<>();
            for (GChat c : chats.values()) if (!c.stream && (r.i("type", 1) == 1 ? c.members.contains(me.uid) : !c.priv)) found.add(c);
            if (r.i("type", 1) == 2) found.sort(Comparator.comparingLong(c -> tileDistance(c, r)));
            for (GChat c : found) { Map<String, Object> j = chatJson(c, me); j.put("dist", tileDistance(c, r)); l.add(j); }
            return ok("chats", l, "may_create", 1);
        }
        if (act.equals("chat_create")) {
            GChat c = new GChat();
            c.id = seq++; c.owner = me.uid; c.title = r.s("title"); c.color = r.i("color_id", 1); c.cover = r.i("cover_id", 0); c.bg = r.i("background_id", 0);
            c.priv = r.on("private"); c.pol = r.i("pol", 0); c.bage = r.i("bage", 0); c.tage = r.i("tage", 0); c.x = r.i("x", 0); c.y = r.i("y", 0);
            c.members.add(me.uid); c.moders.add(me.uid);
            chats.put(c.id, c);
            return ok("chat_id", c.id, "needpay", 0);
        }
        GChat c = chats.get(r.l("chat_id"));
        if (c == null) return err(2, "The chat is not found");
        Acc u = accs.get(r.l("user_id"));
        boolean moder = c.moders.contains(me.uid);
        switch (act) {
            case "chat_edit": if (c.owner != me.uid) return err(5, "Only the owner can edit the chat");
                c.title = r.p.getOrDefault("title", c.title); c.cover = r.i("cover_id", c.cover); c.bg = r.i("background_id", c.bg); return okm(chatJson(c, me));
            case "chat_leave": c.members.remove(me.uid); c.moders.remove(me.uid); return ok();
            case "chat_subscr": if (c.banned.contains(me.uid)) return err(5, "You are banned in this chat"); c.members.add(me.uid); return ok("subscr", 1);
            case "chat_seen": c.seen.put(me.uid, c.msgs.size()); return ok();
            case "msg_get": {
                int off = r.i("offset", 0), lim = r.i("limit", 50), end = Math.max(0, c.msgs.size() - off);
                List<Object> l = new ArrayList<>();
                for (Msg x : c.msgs.subList(Math.max(0, end - lim), end)) l.add(gmsgJson(x));
                Map<String, Object> res = chatJson(c, me);
                res.putAll(ok("messages", l, "has_more", end - lim > 0 ? 1 : 0));
                return res;
            }
            case "msg_new": {
                if (!c.members.contains(me.uid)) return err(5, "Join the chat first");
                if (c.banned.contains(me.uid)) return err(5, "You are banned in this chat");
                Msg x = new Msg();
                x.muid = seq++; x.from = me.uid; x.to = r.l("chat_id_to"); x.msg = r.s("msg");
                for (int i = 1; i < 20; i++) {
                    Photo p = photoById.get(r.i("image" + i, 0));
                    if (p != null) x.attach.add(m("type", "image", "id", p.id, "photoId", p.id, "url", url(p)));
                    if (r.p.containsKey("stick" + i)) x.attach.add(m("type", "stick", "id", r.i("stick" + i, 0)));
                }
                c.msgs.add(x);
                c.seen.put(me.uid, c.msgs.size());
                for (long uid : c.members) if (uid != me.uid) push(accs.get(uid), m("type", "gchat", "chat_id", c.id), false);
                return okm(gmsgJson(x));
            }
        }
        if (u == null) return act.equals("user_ava") ? ok() : err(2, "The user is not found");
        switch (act) {
            case "user_profile": return ok("profile", user(u, me), "is_moder", c.moders.contains(u.uid) ? 1 : 0);
            case "user_blame": if (!moder) return err(5, "Only a moderator can do this"); c.banned.add(u.uid); c.members.remove(u.uid); return ok();
            case "moder_set": if (c.owner != me.uid) return err(5, "Only the owner can do this"); if (r.on("permission")) c.moders.add(u.uid); else c.moders.remove(u.uid); return ok();
            case "user_dating": push(u, event(me, "dating", "avaurl", avatar(me), "user_id", me.uid, "chat", m("chat_id", c.id, "title", c.title)), true); return ok();
        }
        return err(3, "Unknown request");
    }

    // ---- HTTP plumbing
    static void handle(HttpExchange x) throws IOException {
        int code = 200;
        String body;
        byte[] raw = null;
        String path = x.getRequestURI().getRawPath();
        boolean html = false;
        if (path.startsWith("/api/")) path = path.substring(4);
        try {
            Req r = new Req();
            for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) if (c.trim().startsWith("ext_session=")) r.session = c.trim().substring(12);
            parseQuery(x.getRequestURI().getRawQuery(), r.p);
            if ("POST".equals(x.getRequestMethod())) parseBody(x, r);
            synchronized (S) {
                if (path.startsWith("/f/")) {
                    Photo p = photoById.get(Integer.parseInt(path.replaceAll("\\D", "")));
                    if (p == null) { code = 404; body = "not found"; } else { raw = p.data; body = null; }
                } else if (path.startsWith("/s/")) {
                    // the catalogue's sticker art, one placeholder for each: a sticker (/s/<id>.png), a set's cover (/s/set/<id>.png) or icon (/s/ico/<id>.png), at any density (<id>x<density>)
                    Matcher s = Pattern.compile("/s/(set/|ico/)?(\\d+)(x\\d)?\\.png").matcher(path);
                    if (s.matches() && data("const.json").contains("{\"id\":" + s.group(2) + (s.group(1) == null ? ",\"x\":" : ",\"name\":"))) { raw = Files.readAllBytes(Path.of(dir, "data", "sticker.png")); body = null; }
                    else { code = 404; body = "not found"; }
                } else if (path.startsWith("/an/")) {
                    // a catalogue animation: the placeholder Lottie animation (<id>.json) or its picture (<id>.png)
                    Matcher an = Pattern.compile("/an/(\\d+)\\.(json|png)").matcher(path);
                    if (!an.matches() || animationPrice(Integer.parseInt(an.group(1))) < 0) { code = 404; body = js(err(3, "Not found")); }
                    else { raw = Files.readAllBytes(Path.of(dir, "data", "animation." + an.group(2))); body = null; }
                } else if (path.startsWith("/lp/")) body = js(longPoll(path));
                else if (path.equals("/admin")) body = js(admin(x, r));
                else if (path.startsWith("/oauth/")) {
                    body = socialPage(x, path, r);
                    if (body == null) { code = 302; body = ""; }
                    html = true;
                }
                else if (path.startsWith("/a-")) {
                    String[] seg = path.substring(3).split("/");
                    for (int i = 1; i < seg.length; i++) {
                        int d = seg[i].indexOf('-');
                        if (d > 0) r.p.put(seg[i].substring(0, d), dec(seg[i].substring(d + 1)));
                        else r.sub += seg[i];
                    }
                    H h = acts.get(seg[0]);
                    Long uid = r.session == null ? null : sessions.get(r.session);
                    r.me = uid == null ? null : accs.get(uid);
                    if (r.me != null) r.me.lastSeen = now();
                    CUR[0] = x;
                    Set<String> open = Set.of("appauth", "regcheck", "register", "logon", "mountprof", "logout", "reminder", "mapi_const", "mapi_init", "mapi_service", "giftcat", "geo", "addlog", "oauth_token");
                    body = js(h == null ? err(3, "Unknown action " + seg[0]) : r.me == null && seg[0].equals("myprofile") ? err(1, "Authorization required", "detail", socialUrls())
                            : r.me == null && !open.contains(seg[0]) ? err(1, "Authorization required") : h.run(r));
                } else { code = 404; body = js(err(3, "Not found")); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = js(err(23, "Server error: " + e));
        }
        if (raw == null) raw = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", path.startsWith("/f/") && code == 200 ? "image/jpeg" : path.endsWith(".png") && code == 200 ? "image/png" : html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        x.sendResponseHeaders(code, raw.length);
        x.getResponseBody().write(raw);
        x.close();
    }

    static Map<String, Object> longPoll(String path) throws InterruptedException {
        String[] f = path.split("/");
        Acc a = f.length > 3 ? accs.get(Long.parseLong(f[2])) : null;
        if (a == null) return err(2, "Register again");
        long ts = Long.parseLong(f[3]), until = System.currentTimeMillis() + 25000;
        List<Object> l = new ArrayList<>();
        while (true) {
            for (Object[] u : a.updates) if ((long) u[0] >= ts) l.add(u[1]);
            long left = until - System.currentTimeMillis();
            if (!l.isEmpty() || left <= 0) break;
            S.wait(left);
        }
        a.updates.removeIf(u -> (long) u[0] < ts);
        if (!l.isEmpty()) l.add(m("count", counts(a)));
        return ok("ts", seq, "updates", l);
    }

    /** The test-only switch, for a test's own call on loopback: premium, VIP, a card subscription (card_subscr=elite|vip, its card then the saved card), the internal balance and a block (blocked=<reason>, refused at logon). */
    static Map<String, Object> admin(HttpExchange x, Req r) {
        if (!x.getRemoteAddress().getAddress().isLoopbackAddress()) return err(5, "Loopback only");
        Acc a = byLogin(r.s("login"));
        if (a == null) return err(2, "The user is not found");
        if (r.p.containsKey("elite")) { a.elite = r.on("elite"); a.eliteUntil = a.elite ? now() + 30 * 86400 : 0; }
        if (r.p.containsKey("vip")) { a.vip = r.on("vip"); a.vipUntil = a.vip ? now() + 30 * 86400 : 0; }
        if (r.p.containsKey("balance")) a.balance = r.i("balance", a.balance);
        if (r.p.containsKey("blocked")) a.blocked = r.s("blocked").isEmpty() ? null : r.s("blocked");
        if (r.p.containsKey("card_subscr"))
            a.cardSubscr.put(r.s("card_subscr"), m("card_mask", "**** " + String.format("%04d", a.uid % 10000), "period", "30", "srv", r.s("card_subscr"), "date_create", now()));
        return ok("login", a.login, "elite", a.elite ? 1 : 0, "vip", a.vip ? 1 : 0, "balance", a.balance, "card_subscr", a.cardSubscr, "code", a.code, "notify", a.notify,
                "complaints", complaints.size(), "reviews", reviews.size(), "gifts", a.gifts, "trend", a.trendSince > 0 ? 1 : 0);
    }

    static String dec(String s) { try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; } }

    static void parseQuery(String q, Map<String, String> p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    static void parseBody(HttpExchange x, Req r) throws IOException {
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        String b = new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (ct == null || !ct.contains("boundary=")) { parseQuery(b, r.p); return; }
        String bound = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : b.split(Pattern.quote(bound))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(n.group(1), v);
            else r.p.put(n.group(1), new String(v, StandardCharsets.UTF_8));
        }
    }

    // ---- signalling: a WebSocket server at signalUrl (ws://127.0.0.1:<port>/signal/<key>) for the call screen
    // (VideoCallFragment) and the stream room (LiveRoomFragment, CoStreamersAdapter). Each socket is kept under the key
    // in its URL, a live stream's or an open call's, with the name it registered or joined under, its login
    // (translationInit's userLogin) and its part; messages reach the other sockets of that key. There is no media
    // server: every answer to an offer carries the placeholder SDP below.
    static final String SDP = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
    static String signalBase;
    static WebSocketServer signal;

    /** One socket: its key, name (register's, joinRoom's), login, and whether it is the stream's owner, a presenter (translationInit), in a call (registered), the plain stream's presenter, a publisher in the room. */
    static class Peer { String key, name, login = ""; boolean owner, presenter, registered, presenting, publishing; Peer(String k) { key = k; } }

    /** A field of a message as text ("" when absent): a string's escapes undone, a number as written. */
    static String jf(String msg, String k) {
        Matcher x = Pattern.compile("\"" + k + "\"\\s*:\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[-\\w.]+)").matcher(msg);
        return !x.find() ? "" : x.group(2) != null ? x.group(2).replaceAll("\\\\(.)", "$1") : x.group(1);
    }

    static Peer peer(WebSocket w) { return w.getAttachment(); }

    /** The other open sockets under the same key. */
    static List<WebSocket> others(WebSocket w) {
        List<WebSocket> l = new ArrayList<>();
        for (WebSocket o : signal.getConnections()) if (o != w && peer(o) != null && peer(o).key.equals(peer(w).key)) l.add(o);
        return l;
    }

    static void say(WebSocket w, Object... kv) { if (w.isOpen()) w.send(js(m(kv))); }

    static void signal(WebSocket w, String msg) {
        Peer p = peer(w);
        switch (jf(msg, "id")) {
            case "translationInit": {
                Stream t = null;
                for (Stream s : streams.values()) if (s.live && s.key.equals(p.key)) t = s;
                boolean call = calls.values().stream().anyMatch(c -> c.ended == 0 && c.key.equals(p.key));
                if (t == null && !call) { say(w, "id", "translationInitResponse", "response", "rejected", "message", "No live stream or open call has this key"); return; }
                p.owner = t != null && jf(msg, "crc").equals(String.valueOf(t.uid));
                p.presenter = jf(msg, "presenter").equals("true");
                p.login = jf(msg, "userLogin");
                say(w, "id", "translationInitResponse", "response", "accepted");
                return;
            }
            // a call: both sides register under their logins; the one who answers sends call, the other's offer answers it
            case "register":
                p.name = jf(msg, "name"); p.registered = true;
                say(w, "id", "registerResponse", "response", "accepted");
                return;
            case "call": {
                String to = jf(msg, "to");
                for (WebSocket o : others(w)) if (peer(o).registered && to.equals(peer(o).name)) { say(o, "id", "incomingCall", "from", jf(msg, "from")); return; }
                say(w, "id", "callResponse", "response", "rejected", "message", to + " is not connected");
                return;
            }
            case "incomingCallResponse": {
                boolean yes = jf(msg, "callResponse").equals("accept");
                for (WebSocket o : others(w)) if (peer(o).registered && jf(msg, "from").equals(peer(o).name)) {
                    if (yes) say(o, "id", "callResponse", "response", "accepted", "sdpAnswer", SDP);
                    else say(o, "id", "callResponse", "response", "rejected", "message", "The call was declined");
                }
                if (yes) say(w, "id", "startCommunication", "sdpAnswer", SDP);
                return;
            }
            case "onIceCandidate": {
                Matcher c = Pattern.compile("\"candidate\"\\s*:\\s*(\\{[^}]*\\})").matcher(msg);
                if (c.find()) for (WebSocket o : others(w)) say(o, "id", "iceCandidate", "name", p.name, "candidate", new RawJson(c.group(1)));
                return;
            }
            case "stop":
            case "coStreamLeave":
                leave(w);
                return;
            // a plain stream: one presenter, viewers
            case "presenter":
                p.presenting = true;
                say(w, "id", "presenterResponse", "response", "accepted", "sdpAnswer", SDP);
                return;
            case "viewer":
                say(w, "id", "viewerResponse", "response", "accepted", "sdpAnswer", SDP);
                return;
            // a group stream: everyone joins the room under its uid; the owner and a chosen co-streamer (presenters) publish
            case "joinRoom": {
                p.name = jf(msg, "name");
                List<String> pub = new ArrayList<>();
                // the owner first: a viewer shows the second one named as the co-streamer
                for (WebSocket o : others(w)) if (peer(o).publishing) pub.add(peer(o).owner ? 0 : pub.size(), peer(o).name);
                say(w, "id", "joinRoomResponse", "response", "accepted");
                say(w, "id", "existingParticipants", "data", pub);
                p.publishing = p.presenter;
                if (p.publishing) for (WebSocket o : others(w)) if (peer(o).name != null) say(o, "id", "newParticipantArrived", "name", p.name);
                return;
            }
            case "receiveVideoFrom":
                say(w, "id", "receiveVideoAnswer", "name", jf(msg, "sender"), "sdpAnswer", SDP);
                return;
            case "requestCoStream":
                say(w, "id", "requestCoStreamResponse", "response", "accepted");
                for (WebSocket o : others(w)) if (peer(o).owner) say(o, "id", "coStreamRequested", "userLogin", p.login);
                return;
            case "coStreamSelect":
                say(w, "id", "coStreamSelectResponse", "response", "accepted");
                for (WebSocket o : others(w)) if (peer(o).login.equals(jf(msg, "userLogin"))) say(o, "id", "coStreamSelected", "userLogin", jf(msg, "userLogin"));
                return;
            case "coStreamUnselect":
                for (WebSocket o : others(w)) if (peer(o).login.equals(jf(msg, "userLogin"))) say(o, "id", "coStreamUnselected", "userLogin", jf(msg, "userLogin"));
        }
    }

    /** A stop or a closed socket: a call's side ends the call at the other, a plain stream's presenter ends it at the viewers, a publisher (or a co-streamer's coStreamLeave) leaves the room. */
    static void leave(WebSocket w) {
        Peer p = peer(w);
        for (WebSocket o : others(w)) {
            if ((p.registered && peer(o).registered) || p.presenting) say(o, "id", "stopCommunication");
            if (p.publishing && peer(o).name != null) say(o, "id", "participantLeft", "name", p.name);
        }
        p.registered = p.presenting = p.publishing = false;
    }

    static void startSignal(int port) throws InterruptedException {
        CountDownLatch up = new CountDownLatch(1);
        signal = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onStart() { up.countDown(); }
            public void onOpen(WebSocket w, ClientHandshake h) { String d = w.getResourceDescriptor(); w.setAttachment(new Peer(d.substring(d.lastIndexOf('/') + 1))); }
            public void onMessage(WebSocket w, String msg) { synchronized (S) { signal(w, msg); } }
            public void onClose(WebSocket w, int code, String reason, boolean remote) { synchronized (S) { if (peer(w) != null) leave(w); } }
            public void onError(WebSocket w, Exception e) { e.printStackTrace(); up.countDown(); }
        };
        signal.setReuseAddr(true);
        signal.start();
        up.await();
        signalBase = "ws://127.0.0.1:" + signal.getPort() + "/signal/";
    }

    public static void main(String[] args) throws Exception {
        dir = args.length > 0 ? args[0] : "stubs/server";
        Properties pr = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(dir, "server.properties"))) { pr.load(in); }
        int port = Integer.parseInt(args.length > 1 ? args[1] : pr.getProperty("port", "8085"));
        for (String line : data("tags.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (f.length == 3) tagDict.put(Integer.parseInt(f[0]), new Object[]{Integer.parseInt(f[1]), f[2].trim()});
        }
        for (String block : data("blocks.json").split("\\{\"name\":\"")) {
            if (!block.contains("\"entities\"")) continue;
            List<String> keys = new ArrayList<>();
            Matcher k = Pattern.compile("\"key\":\"([^\"]+)\"").matcher(block);
            while (k.find()) keys.add(k.group(1));
            blockKeys.put(block.substring(0, block.indexOf('"')), keys);
        }
        for (String line : data("costs.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (f.length == 2) costs.put(f[0].trim(), Integer.parseInt(f[1].trim()));
        }
        actions();
        startSignal(port == 0 ? 0 : port + 1);
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        System.out.println("Backend stand-in listening on " + base + ", its signalling on " + signalBase);
    }
}
