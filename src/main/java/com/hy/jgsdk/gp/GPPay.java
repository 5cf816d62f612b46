/*
 * Wraps the Google Play Billing client for a Unity host, with GPEvent receiving every result.
 * InitClient parses a JSON product list into buyProdcut and buyProductId, builds the BillingClient
 * (purchase updates go to GPEvent.BuyUpdState) and connects. queryProduct fetches SkuDetails for
 * in-app products and then subscriptions, caches them in skuDetailsMap, and finishes by re-reading
 * unfinished purchases through queryBuyProu. buyProduct only works for ids already cached, and
 * handleGood consumes or acknowledges a purchase by its configured type. InitClient must run
 * first, because the other query and buy methods call billingClient without a null check.
 */
package com.hy.jgsdk.gp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GPPay {
	private BillingClient billingClient;
	private static GPPay _instance=null;
	
	/**
	 * Lazily creates the shared instance on first call and returns that same object afterwards, so
	 * the maps below are shared by all callers that go through Instance().
	 */
	public static GPPay Instance() {
		if(_instance==null) {
			_instance=new GPPay();
		}
		return _instance;
	}
	
	/**
	 * SkuDetails keyed by sku, filled by queryProduct's callback and read by buyProduct; an id
	 * missing here makes buyProduct return -1.
	 */
	private Map<String,SkuDetails> skuDetailsMap=new HashMap<>();
	/**
	 * Configured products by pid: type 0 and 1 are queried as in-app, type 2 and above as
	 * subscriptions; handleGood also branches on this type.
	 */
	private Map<String,GPBuyProduct> buyProdcut=new HashMap<>();
	/**
	 * Pids not yet sent in a detail query; queryProduct removes each one it adds, so a non-empty
	 * list after the in-app pass means subscriptions remain.
	 */
	private List<String> buyProductId=new ArrayList<String>();
	/**
	 * Counts consecutive failed detail queries across both product types, capping retries at 3; it
	 * resets only on an OK response.
	 */
	private int skuQueryFails=0;
	
	/**
	 * Bound to the main looper so delayed query retries run on the UI thread.
	 */
	private Handler uiHandler=new Handler(Looper.getMainLooper());

	public GPPay() {
		
	}
	
	public String Test(String msg) {
		Log.i("gp-Test","测试通过："+msg);
		return "测试通过："+msg;
	}

	/**
	 * Returns early once a client exists. A JSON literal null makes Gson return a null list, and
	 * the loop then throws.
	 */
	public void InitClient(int gpChannel, String json) {
		Log.i("gp-InitClient","调用初始化sdk");
		if(billingClient!=null) {
			Log.e("gp-InitClient","gp clicent 已初始化 ，请务重复调用！");
			return;
		}
		GPEvent.Instance().Init(gpChannel);
		Gson gson=new Gson();
		Log.i("gp-InitClient","处理购买商品列表："+json);
		List<GPBuyProduct> list=gson.fromJson(json, new TypeToken<List<GPBuyProduct>>(){}.getType());
		
		for(GPBuyProduct prod:list) {
			buyProdcut.put(prod.getPid(), prod);
			buyProductId.add(prod.getPid());
		}
		
		// If building throws, the exception is only logged and billingClient stays null, so
		// clientConnect just logs and a later InitClient call re-runs the whole setup.
		PurchasesUpdatedListener purchasesUpdatedListener=null;
		try {
			Log.i("gp-InitClient","调用初始化start");

			purchasesUpdatedListener=new PurchasesUpdatedListener() {
				@Override
				public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
					GPEvent.Instance().BuyUpdState(billingResult, purchases);
				}
			};
			Log.i("gp-InitClient","调用初始化创建事件完成");

			// The library's builder rejects a build without enablePendingPurchases.
			billingClient = BillingClient.newBuilder(getActivity())
					.setListener(purchasesUpdatedListener)
					.enablePendingPurchases()
					.build();

			Log.i("gp-InitClient","初始化设置完成");
		} catch (Exception e) {
			Log.i("gp-InitClient","初始化错误:"+e.getMessage());
		}
		clientConnect();
	}
	/**
	 * Starts a connection only when the client exists and is not ready; the setup result and any
	 * disconnect are forwarded to GPEvent, with connect type set to -1 on disconnect.
	 */
	public void clientConnect() {
		Log.i("gp-InitClient", "调用连接google服务");
		if(billingClient!=null) {
			Log.e("gp-InitClient","开始连接");
			if(!billingClient.isReady()) {
				billingClient.startConnection(new BillingClientStateListener(){
					@Override
					public void onBillingSetupFinished(BillingResult billingResult) {
						Log.i("gp SetupFinished", "请求建立连接成功！--"+billingResult.getResponseCode());
						GPEvent.Instance().conServiceFinish(billingResult);
					}

					@Override
					public void onBillingServiceDisconnected() {
						GPEvent.Instance().setConnectType(-1);
						GPEvent.Instance().serviceDisConnected();
					}

				});

			}else {
				Log.i("gp clientConnect", "当前已建立连接，请检查是否重复调用连接请求");
			}
		}else {
			Log.i("gp clientConnect", "客服端为初始化");
		}
	}

	/**
	 * productType 0 queries in-app products, 1 queries subscriptions, and any other value finds
	 * nothing and returns. Example: A (type 0) and B (type 2). queryProduct(0) sends [A] and
	 * leaves [B]; on OK it calls queryProduct(1), which sends [B] and empties the list; that OK
	 * then calls queryBuyProu and reports skuDetailsMap. With no products at all, nothing is
	 * reported.
	 */
	public void queryProduct(int productType) {
		// BillingClient 准备好了吗？如果没有，先建立连接。
		if(billingClient.isReady()) {
			List<String> skuList = new ArrayList<> ();
			SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
			// Iterates the full product map rather than buyProductId, so a retry rebuilds the same
			// sku list even though its ids were already removed.
			Iterator<String> it=buyProdcut.keySet().iterator();
			while(it.hasNext()) {
				String pid=it.next();
				GPBuyProduct buyProduct=buyProdcut.get(pid);
				if(buyProduct.getType()<2 && productType==0) {
					skuList.add(buyProduct.getPid());
					buyProductId.remove(pid);
				}else {
					if(productType==1 && buyProduct.getType()>=2) {
						skuList.add(buyProduct.getPid());
						buyProductId.remove(pid);
					}
				}
			}
			// With only subscriptions configured, the in-app pass is empty and jumps straight to
			// the subscription pass.
			if(skuList.size()<=0) {
				if(productType==0 && buyProductId.size()>0) {
					queryProduct(1);
				}
				return;
			}
			Log.i("gp-querySkuDetailsAsync", "当前可再次查询的商品数量："+buyProductId.size()+"==="+buyProdcut.size());
			if(productType==0) {
				params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
			}else {
				params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
			}

			billingClient.querySkuDetailsAsync(params.build(),
					new SkuDetailsResponseListener() {
						@Override
						public void onSkuDetailsResponse(BillingResult billingResult,
														 List<SkuDetails> skuDetailsList) {
							if(billingResult.getResponseCode()==BillingResponseCode.OK) {
								skuQueryFails=0;
								for (SkuDetails skuDetails : skuDetailsList) {
									skuDetailsMap.remove(skuDetails.getSku());
									skuDetailsMap.put(skuDetails.getSku(), skuDetails);
									Log.i("gp-querySkuDetailsAsync","查询到可购买商品："+skuDetails.getOriginalJson());
								}
								// The final pass clears buyProductId before reporting; a pid
								// listed twice in the JSON stays once in the list, because remove
								// drops only the first occurrence.
								if(productType==0 && buyProductId.size()>0) {
									Log.i("gp-querySkuDetailsAsync", "查询可订阅产品");
									queryProduct(1);
								}else {
									buyProductId.clear();
									queryBuyProu();
									//查询完商品后，回传
									GPEvent.Instance().gpQueryGoodsResult(skuDetailsMap);
								}

							}else {
								// 失败后延时重试同类商品，最多3次
								if(skuQueryFails<3) {
									skuQueryFails++;
									// The delay doubles with each failure: after the increment, 1
									// gives 2000 ms, 2 gives 4000 ms and 3 gives 8000 ms. A fourth
									// failure only logs, and later failing calls also get no retry
									// until an OK response resets the counter.
									uiHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											queryProduct(productType);
										}
									}, 1000L<<skuQueryFails);
								}
								Log.i("gp-querySkuDetailsAsync","查询产品缓存库失败:"+billingResult.getResponseCode());
							}

						}
					});
		}else{
			Log.i("gp-getGoods","当前未建立连接，请稍等先建立连接");
			// Tells GPEvent which operation triggered the reconnect (1 here, 2 from buyProduct).
			GPEvent.Instance().setConnectType(1);
			clientConnect();
		}

	}

	/**
	 * Returns the launchBillingFlow response code, -1 when pid has no cached SkuDetails, or -2
	 * after triggering a reconnect; the purchase outcome itself arrives later through the listener
	 * set in InitClient.
	 */
	public int buyProduct(String pid) {
		// BillingClient 准备好了吗？如果没有，先建立连接。
		if(billingClient.isReady()) {
			if(skuDetailsMap.containsKey(pid)) {
				SkuDetails skuDetails=skuDetailsMap.get(pid);
				BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
						.setSkuDetails(skuDetails)
						.build();
				Log.i("gp-buyGood","请求购买商品JSON："+skuDetails.getOriginalJson());
				int responseCode = billingClient.launchBillingFlow(getActivity(), billingFlowParams).getResponseCode();
				return responseCode;
			}else {
				Log.i("gp-buyGood", "缓存库无当前购买商品ID："+pid);
				return -1;
			}    
		}else{
			GPEvent.Instance().setConnectType(2);
			clientConnect();
			Log.i("gp-buyGood","当前未建立连接，请稍等先建立连接");
			return -2;
		}

	}
	/**
	 * Runs two independent async queries, in-app and subscriptions, whose callbacks may come back
	 * in either order. Each OK list goes to BuyUpdState just like a live update, so purchases left
	 * unfinished get the same handling; non-OK results are dropped silently.
	 */
	public void queryBuyProu() {
		if(billingClient.isReady()) {
			Log.i("gp-queryBuyProu", "开始查询历史购买信息");
			billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
					if(billingResult.getResponseCode()==BillingResponseCode.OK){
						Log.i("gp-queryBuyProu","查询消耗类商品购买未处理订单成功:"+list.size() );
						GPEvent.Instance().BuyUpdState(billingResult, list);
					}
				}
			});
			billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
					if(billingResult.getResponseCode()==BillingResponseCode.OK){
						Log.i("gp-queryBuyProu", "查询订阅商品购买未处理订单成功:"+list.size());
						GPEvent.Instance().BuyUpdState(billingResult, list);
					}
				}
			});
		}else{
			Log.i("gp-queryBuyProu","当前未建立连接，请稍等先建立连接");
		}
		
	}
	
	/**
	 * Looks the product up by the purchase's first sku, which must be in buyProdcut or the log
	 * line dereferences null. Type 0 is consumed so it can be bought again, and its result is only
	 * logged. Other types are acknowledged if needed, then passed to pushPUrchase: type 1 always,
	 * subscriptions only while auto-renewing.
	 */
	public void handleGood(Purchase pur) {
		if(billingClient!=null) {
			if(billingClient.isReady()&& pur.getSkus().size()>0) {
				GPBuyProduct buyProduct=buyProdcut.get(pur.getSkus().get(0));
				Log.i("gp-handleGood","消耗商品："+buyProduct.getType()+"=="+buyProduct.getPid()+"=是否已确认购买="+pur.isAcknowledged() + "=是否自动续订==" + pur.isAutoRenewing());
				if(buyProduct.getType()==0) {
					ConsumeParams consumeParams=ConsumeParams.newBuilder()
							.setPurchaseToken(pur.getPurchaseToken())
							.build();
					ConsumeResponseListener listener=new ConsumeResponseListener() {
						@Override
						public void onConsumeResponse(BillingResult billingResult, String str) {
							if(billingResult.getResponseCode()==BillingResponseCode.OK){
								Log.i("gp-handleGood", "消耗购买的商品成功："+str);
							}else {
								Log.i("gp-handleGood", "消耗购买的商品失败-errorcode："+billingResult.getResponseCode());
							}

						}
					};
					billingClient.consumeAsync(consumeParams, listener);
				}else {
					if(!pur.isAcknowledged()) {
						Log.i("gp-handleGood", "未确认非消耗或订阅购买");
						AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(pur.getPurchaseToken())
								.build();
						AcknowledgePurchaseResponseListener listener=new AcknowledgePurchaseResponseListener() {
							@Override
							public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
								if(billingResult.getResponseCode()==BillingResponseCode.OK){
									Log.i("gp-handleGood", "消耗订阅或非消耗类商品购买的商品成功");

									// Runs only after a successful acknowledge, so an
									// unacknowledged purchase reaches GPEvent only once Play
									// accepts it.
									if(buyProduct.getType()==1) {
										GPEvent.Instance().pushPUrchase(pur);
									}else {
										if(pur.isAutoRenewing()) {
											GPEvent.Instance().pushPUrchase(pur);
										}
									}

								}else {
									Log.i("gp-handleGood", "消耗订阅或非消耗类商品的商品失败-errorcode："+billingResult.getResponseCode());
								}
							}
						};
						billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
					}else {
						Log.i("gp-handleGood", "已确认确认非消耗或订阅购买");
						if(buyProduct.getType()==1) {
							GPEvent.Instance().pushPUrchase(pur);
						}else {
							if(pur.isAutoRenewing()) {
								GPEvent.Instance().pushPUrchase(pur);
							}
						}
					}
				}
			}else {
				Log.i("gp-handleGood","当前未建立连接，请稍等先建立连接");
			}
		}else {
			Log.i("gp-handleGood","客服端为初始化");
		}
	}

	/**
	 * Has no readiness check. The in-app and subscription histories are delivered in separate
	 * pushHisteroyPur calls, so GPEvent gets up to two lists and must not treat either one as
	 * complete.
	 */
	public void queryPurchaseHistory() {		
		Log.i("gp-queryPurchaseHistory","查询记录商品");
		billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
			@Override
			public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
				if(billingResult.getResponseCode()==BillingResponseCode.OK){
					Log.i("gp-queryPurchaseHistory","查询消耗类商品记录："+list.size());
					for (PurchaseHistoryRecord history : list) {
						for (String sku : history.getSkus()) {
							Log.i("gp-queryPurchaseHistory","记录商品Id："+sku+"==="+history.getPurchaseToken());
						}	
					}
					GPEvent.Instance().pushHisteroyPur(list);

				}else {
					Log.i("gp-queryPurchaseHistory","查询消耗类商品记录失败："+billingResult.getResponseCode());
				}
			}
		});
		billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
			@Override
			public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
				if(billingResult.getResponseCode()==BillingResponseCode.OK){
					Log.i("gp-queryPurchaseHistory","查询订阅类商品记录："+list.size());
					for (PurchaseHistoryRecord history : list) {
						for (String sku : history.getSkus()) {
							Log.i("gp-queryPurchaseHistory","记录商品Id："+sku+"==="+history.getPurchaseToken());
						}	
					}
					GPEvent.Instance().pushHisteroyPur(list);

				}else {
					Log.i("gp-queryPurchaseHistory","查询订阅类商品记录失败："+billingResult.getResponseCode());
				}
			}
		});


	}

	/**
	 * Used both to build the client and to launch the purchase UI, so the Unity activity must
	 * exist at those calls.
	 */
	public Activity getActivity(){
		return UnityPlayer.currentActivity;
	}
}
