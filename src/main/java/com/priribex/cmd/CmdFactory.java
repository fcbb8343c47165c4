package com.priribex.cmd;

/**
 * The new-layer copy of CommandFactory: maps a command name of a reply to a new command bound to
 * the given callback, or null when the name is unknown.
 */
public class CmdFactory {
	public static Command createCmd(String cmdName, CmdCallback cb) {
		Command cmd = null;
		if (cmdName != null) {
			if (cmdName.equals("ACTIVATE_CARD")) {
				cmd = new ActivateCardCmd(cb);
			} else if (cmdName.equals("ACTIVITIES")) {
				cmd = new ActivitiesCmd(cb);
			} else if (cmdName.equals("ACTIVITY_DETAIL")) {
				cmd = new ActivityDetailCmd(cb);
			} else if (cmdName.equals("ADD_ADDRESS")) {
				cmd = new AddAddressCmd(cb);
			} else if (cmdName.equals("ATTENTION_LIST")) {
				cmd = new AttentionListCmd(cb);
			} else if (cmdName.equals("BRAND_AROUND")) {
				cmd = new BrandAroundCmd(cb);
			} else if (cmdName.equals("BRAND_BIZ_CARD_SEARCH")) {
				cmd = new BrandBizCardSearchCmd(cb);
			} else if (cmdName.equals("BRAND_LIST")) {
				cmd = new BrandListCmd(cb);
			} else if (cmdName.equals("CARD_FAVORITE")) {
				cmd = new CardFavoriteCmd(cb);
			} else if (cmdName.equals("CARD_LIST")) {
				cmd = new CardListCmd(cb);
			} else if (cmdName.equals("CINEMA_LIST")) {
				cmd = new CinemaListCommand(cb);
			} else if (cmdName.equals("ACTIVE_CINEMA_CARD")) {
				cmd = new CmdActiveCinemaCard(cb);
			} else if (cmdName.equals("ADD_BATCH_ATTENTION")) {
				cmd = new CmdAddBatchAttention(cb);
			} else if (cmdName.equals("ADD_CREDITCARD_COLLECT")) {
				cmd = new CmdAddCreditcardCollect(cb);
			} else if (cmdName.equals("ADD_CREDITCARD_PRAISE")) {
				cmd = new CmdAddCreditcardPraise(cb);
			} else if (cmdName.equals("CHECK_AUTO_LOGIN")) {
				cmd = new CmdCheckAutoLogin(cb);
			} else if (cmdName.equals("GET_ACTIVITIES_BIZCARD")) {
				cmd = new CmdGetActivitiesBizcard(cb);
			} else if (cmdName.equals("GET_ACTIVITYS")) {
				cmd = new CmdGetActivitys(cb);
			} else if (cmdName.equals("GET_ANONYMOUS_INDEX_AD_POSITIONS")) {
				cmd = new CmdGetAnonymousIndexAdPositions(cb);
			} else if (cmdName.equals("GET_AROUND_BIZCARD_SHOP")) {
				cmd = new CmdGetAroundBizcardShop(cb);
			} else if (cmdName.equals("GET_AROUND_BRANCH_SHOPS")) {
				cmd = new CmdGetAroundBranchShops(cb);
			} else if (cmdName.equals("GET_AROUND_TERMINAL_AND_GROUPS")) {
				cmd = new CmdGetAroundTerminalAndGroups(cb);
			} else if (cmdName.equals("GET_ATTENTION_BIZCARDS_SHOP")) {
				cmd = new CmdGetAttentionBizcardsShop(cb);
			} else if (cmdName.equals("GET_ATTENTION_CONTENT")) {
				cmd = new CmdGetAttentionContent(cb);
			} else if (cmdName.equals("GET_ATTENTION_MAIL_NUM")) {
				cmd = new CmdGetAttentionMailNum(cb);
			} else if (cmdName.equals("GET_ATTENTION_PARENT_NUM")) {
				cmd = new CmdGetAttentionParentNum(cb);
			} else if (cmdName.equals("GET_ATTENTION_SECOND_NUM")) {
				cmd = new CmdGetAttentionSecondNum(cb);
			} else if (cmdName.equals("GET_ATTENTIONS")) {
				cmd = new CmdGetAttentions(cb);
			} else if (cmdName.equals("GET_BIZCARD_CARDS")) {
				cmd = new CmdGetBizcardCards(cb);
			} else if (cmdName.equals("GET_BIZCARD_COUPONS")) {
				cmd = new CmdGetBizcardCoupons(cb);
			} else if (cmdName.equals("GET_BIZCARD_CREDITCARD_STORES")) {
				cmd = new CmdGetBizcardCreditcardStores(cb);
			} else if (cmdName.equals("GET_BIZCARD_CREDITCARDS")) {
				cmd = new CmdGetBizcardCreditcards(cb);
			} else if (cmdName.equals("GET_BIZCARD_DETAIL")) {
				cmd = new CmdGetBizcardDetail(cb);
			} else if (cmdName.equals("GET_BIZCARD_GROUPONS")) {
				cmd = new CmdGetBizcardGroupons(cb);
			} else if (cmdName.equals("GET_BIZCARD_LIST")) {
				cmd = new CmdGetBizcardList(cb);
			} else if (cmdName.equals("GET_BIZCARD_NEWPRODUCTS")) {
				cmd = new CmdGetBizcardNewproducts(cb);
			} else if (cmdName.equals("GET_BIZCARD_NEWSTORES")) {
				cmd = new CmdGetBizcardNewstores(cb);
			} else if (cmdName.equals("GET_BIZCARD_PROMOTIONS")) {
				cmd = new CmdGetBizcardPromotions(cb);
			} else if (cmdName.equals("GET_BIZCARDS")) {
				cmd = new CmdGetBizcards(cb);
			} else if (cmdName.equals("GET_BRAND_CATEGORIES")) {
				cmd = new CmdGetBrandCategories(cb);
			} else if (cmdName.equals("GET_CARD_DETAIL")) {
				cmd = new CmdGetCardDetail(cb);
			} else if (cmdName.equals("GET_CARD_DETAIL2")) {
				cmd = new CmdGetCardDetail2(cb);
			} else if (cmdName.equals("GET_CARDS")) {
				cmd = new CmdGetCards(cb);
			} else if (cmdName.equals("GET_CINEMA_CARD_BALANCE")) {
				cmd = new CmdGetCinemaCardBalance(cb);
			} else if (cmdName.equals("GET_CINEMA_CARD_INFO")) {
				cmd = new CmdGetCinemaCardInfo(cb);
			} else if (cmdName.equals("GET_CINEMA_COUPONS")) {
				cmd = new CmdGetCinemaCoupons(cb);
			} else if (cmdName.equals("GET_CINEMA_DATES")) {
				cmd = new CmdGetCinemaDates(cb);
			} else if (cmdName.equals("GET_CINEMA_ENTRY")) {
				cmd = new CmdGetCinemaEntry(cb);
			} else if (cmdName.equals("GET_CINEMA_FILM_INFO")) {
				cmd = new CmdGetCinemaFilmInfo(cb);
			} else if (cmdName.equals("GET_CINEMA_FILM_SHOWS")) {
				cmd = new CmdGetCinemaFilmShows(cb);
			} else if (cmdName.equals("GET_CINEMA_FILMS")) {
				cmd = new CmdGetCinemaFilms(cb);
			} else if (cmdName.equals("GET_CINEMA_SEATS")) {
				cmd = new CmdGetCinemaSeats(cb);
			} else if (cmdName.equals("GET_CINEMAS")) {
				cmd = new CmdGetCinemas(cb);
			} else if (cmdName.equals("GET_CINEMAS_AROUND")) {
				cmd = new CmdGetCinemasAround(cb);
			} else if (cmdName.equals("GET_CINEMAS_SEEN")) {
				cmd = new CmdGetCinemasSeen(cb);
			} else if (cmdName.equals("GET_CLUE_SEARCH")) {
				cmd = new CmdGetClueSearch(cb);
			} else if (cmdName.equals("GET_COUPON_DETAIL")) {
				cmd = new CmdGetCouponDetail(cb);
			} else if (cmdName.equals("GET_COUPONS")) {
				cmd = new CmdGetCoupons(cb);
			} else if (cmdName.equals("GET_CREDITCARD_DETAIL")) {
				cmd = new CmdGetCreditcardDetail(cb);
			} else if (cmdName.equals("GET_DISTRICT_CINEMA")) {
				cmd = new CmdGetDistrictCinema(cb);
			} else if (cmdName.equals("GET_DISTRICT_SHOPS")) {
				cmd = new CmdGetDistrictShops(cb);
			} else if (cmdName.equals("GET_EMPORIUM")) {
				cmd = new CmdGetEmporium(cb);
			} else if (cmdName.equals("GET_FAV_COUPONS")) {
				cmd = new CmdGetFavCoupons(cb);
			} else if (cmdName.equals("GET_FILM_INFO")) {
				cmd = new CmdGetFilmInfo(cb);
			} else if (cmdName.equals("GET_GROUP_BUY")) {
				cmd = new CmdGetGroupBuy(cb);
			} else if (cmdName.equals("GET_GROUPON_AD_POSITIONS")) {
				cmd = new CmdGetGrouponAdPositions(cb);
			} else if (cmdName.equals("GET_GROUPON_DETAIL")) {
				cmd = new CmdGetGrouponDetail(cb);
			} else if (cmdName.equals("GET_GROUPON_TRAVEL_CATEGORY")) {
				cmd = new CmdGetGrouponTravelCategory(cb);
			} else if (cmdName.equals("GET_GROUPONS")) {
				cmd = new CmdGetGroupons(cb);
			} else if (cmdName.equals("GET_GROUPONS_AROUND")) {
				cmd = new CmdGetGrouponsAround(cb);
			} else if (cmdName.equals("GET_HISTORY_RECORDS")) {
				cmd = new CmdGetHistoryRecords(cb);
			} else if (cmdName.equals("GET_HISTORY_VIOLATIONS")) {
				cmd = new CmdGetHistoryViolations(cb);
			} else if (cmdName.equals("GET_MAIL")) {
				cmd = new PushRequestCmd(cb);
			} else if (cmdName.equals("GET_MALL_INFO")) {
				cmd = new CmdGetMallInfo(cb);
			} else if (cmdName.equals("GET_NEWPRODUCT_DETAIL")) {
				cmd = new CmdGetNewProductDetail(cb);
			} else if (cmdName.equals("GET_RECOMMAND_ATTENTIONS")) {
				cmd = new CmdGetRecommandAttentions(cb);
			} else if (cmdName.equals("GET_SECOND_CATEGORY")) {
				cmd = new CmdGetSecondCategory(cb);
			} else if (cmdName.equals("GET_SHOP_CREDITCARD_STORES")) {
				cmd = new CmdGetShopCreditcardStores(cb);
			} else if (cmdName.equals("GET_SHOP_DETAIL")) {
				cmd = new CmdGetShopDetail(cb);
			} else if (cmdName.equals("GET_SHOP_STORE")) {
				cmd = new CmdGetShopStore(cb);
			} else if (cmdName.equals("GET_SHOP_VIP_CONTENT")) {
				cmd = new CmdGetShopVipContent(cb);
			} else if (cmdName.equals("GET_SHOPS")) {
				cmd = new CmdGetShops(cb);
			} else if (cmdName.equals("GET_SHOPS_AROUND")) {
				cmd = new CmdGetShopsAround(cb);
			} else if (cmdName.equals("GET_STORE_CARDS")) {
				cmd = new CmdGetStoreCards(cb);
			} else if (cmdName.equals("GET_STORE_COUPONS")) {
				cmd = new CmdGetStoreCoupons(cb);
			} else if (cmdName.equals("GET_STORE_CREDITCARDS")) {
				cmd = new CmdGetStoreCreditcards(cb);
			} else if (cmdName.equals("GET_STORE_DETAIL")) {
				cmd = new CmdGetStoreDetail(cb);
			} else if (cmdName.equals("GET_STORE_GROUPONS")) {
				cmd = new CmdGetStoreGroupons(cb);
			} else if (cmdName.equals("GET_STORE_ITEMS")) {
				cmd = new CmdGetStoreItems(cb);
			} else if (cmdName.equals("GET_STORE_NEWPRODUCTS")) {
				cmd = new CmdGetStoreNewproducts(cb);
			} else if (cmdName.equals("GET_STORE_NEWSTORES")) {
				cmd = new CmdGetStoreNewstores(cb);
			} else if (cmdName.equals("GET_STORE_PROMOTIONS")) {
				cmd = new CmdGetStorePromotions(cb);
			} else if (cmdName.equals("GET_TERMINAL_GROUPS")) {
				cmd = new CmdGetTerminalGroups(cb);
			} else if (cmdName.equals("GET_TODAY_LIST")) {
				cmd = new CmdGetTodayList(cb);
			} else if (cmdName.equals("GET_TRAFFIC_VIOLATIONS")) {
				cmd = new CmdGetTrafficViolations(cb);
			} else if (cmdName.equals("GET_USERINFO")) {
				cmd = new CmdGetUserInfo(cb);
			} else if (cmdName.equals("GET_XG_NEWPRODUCTS")) {
				cmd = new CmdGetXgNewproducts(cb);
			} else if (cmdName.equals("GET_XINPINS")) {
				cmd = new CmdGetXinpins(cb);
			} else if (cmdName.equals("GROUPON_TRAVEL_GROUP")) {
				cmd = new CmdGrouponTravelGroup(cb);
			} else if (cmdName.equals("LOGIN")) {
				cmd = new CmdLogin(cb);
			} else if (cmdName.equals("LOGOUT")) {
				cmd = new CmdLogout(cb);
			} else if (cmdName.equals("OPEN_VIP_CARD")) {
				cmd = new CmdOpenVipCard(cb);
			} else if (cmdName.equals("SEARCH_BIZCARD_BY_SHOP")) {
				cmd = new CmdSearchBizcardByShop(cb);
			} else if (cmdName.equals("SEARCH_BIZCARD_SHOP")) {
				cmd = new CmdSearchBizcardsShop(cb);
			} else if (cmdName.equals("SUGGEST")) {
				cmd = new CmdSuggest(cb);
			} else if (cmdName.equals("COLLECTION_LIST")) {
				cmd = new CollectionListCmd(cb);
			} else if (cmdName.equals("CREATE_ORDER")) {
				cmd = new CreateOrderCmd(cb);
			} else if (cmdName.equals("DELETE_POST_ADDRESS")) {
				cmd = new DeletePostAddressCmd(cb);
			} else if (cmdName.equals("DISTRICT")) {
				cmd = new DistrictCmd(cb);
			} else if (cmdName.equals("FILM_CINEMA")) {
				cmd = new FilmCinemaCmd(cb);
			} else if (cmdName.equals("FILM_CINEMA_LIST")) {
				cmd = new FilmCinemaListCmd(cb);
			} else if (cmdName.equals("GET_CHILD_DESTINATION_LIST")) {
				cmd = new GetChildDestinationListCmd(cb);
			} else if (cmdName.equals("GET_DESTINATION_LIST")) {
				cmd = new GetDestinationListCmd(cb);
			} else if (cmdName.equals("GET_TRAVEL_CHANNELS")) {
				cmd = new GetTravelChannelsCmd(cb);
			} else if (cmdName.equals("GET_MARKETS")) {
				cmd = new MarketListCmd(cb);
			} else if (cmdName.equals("GET_POST_ADDRESSES")) {
				cmd = new PostAddressListCmd(cb);
			}
		}
		return cmd;
	}
}
