// Part of the backend stand-in (see BackendStandIn): the state it keeps in memory, in the shape of
// seed.json, which Gson reads into these classes at start.
package backend;

import java.util.ArrayList;
import java.util.List;

class Seed {
    Settings settings;
    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Auction> auctions = new ArrayList<>();
    List<Bid> bids = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<WalletRec> wallet = new ArrayList<>();
    List<Collect> collections = new ArrayList<>();

    static class Settings {
        String fee, latestVersion, updateUrl, enterpriseId, enterpriseName;
        int forceUpdate;
    }

    static class User {
        int id, certificationFlag, entId;
        String username, password, plainPassword, uid, name, nick, sex, email, avatar, balance, idCard;
    }

    static class Category {
        int id;
        String name, image;
        List<Category> children;
    }

    static class Auction {
        int id, categoryFirstId, categorySecondId, theme, famous, newAuction;
        String title, description, startPrice, earnestMoney, number, unit;
        double addRange;
        long startOffsetMinutes, durationMinutes;
        List<String> images, detailsImages;
        boolean paid;
        transient long startAt, endAt;
    }

    static class Bid {
        int auctionId, userId;
        String price;
        long minutesAgo;
        transient long at;
    }

    static class Topic {
        int id;
        String title, description, banner, detailsImage;
        List<Integer> auctionIds;
    }

    static class Banner {
        int id;
        String image;
    }

    static class News {
        int id, type, imgType;
        Integer userId;
        String title, content, source, thumbimg;
        long minutesAgo;
        boolean read;
        transient long at;
    }

    static class Card {
        int id, userId;
        String cardName, bankName, account;
    }

    static class WalletRec {
        int userId, type;
        String title, amount, balance;
        long minutesAgo;
        transient long at;
    }

    static class Collect {
        int userId, auctionId;

        Collect() {
        }

        Collect(int userId, int auctionId) {
            this.userId = userId;
            this.auctionId = auctionId;
        }
    }
}
