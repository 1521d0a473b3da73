/*
 * Wraps the remote conversation service: most public methods first check their arguments, report
 * rejected input to the caller's callback with code "101002" and return without a request.
 * Otherwise a method builds a callback that adapts the server reply to the caller's type, logs the
 * RPC name with that callback's getMid(), and calls the service instance that ServiceLocator
 * returns. List replies turn each ConversationModel into a ConversationImpl for the open id from
 * UserSession, and models that convert to null are dropped. listNewestExtV3 also merges entrance
 * conversations, refreshes the category cache and saves the list to ConversationStore before the
 * caller is told. The class holds no state apart from the constant TAG, so calls do not depend on
 * one another.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.models.AutomaticIconModel;
import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.CategoryModel;
import com.alibaba.wukong.idl.im.models.ComplexConversationModel;
import com.alibaba.wukong.idl.im.models.ConversationExtModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.CreateConversationModel;
import com.alibaba.wukong.idl.im.models.CustomIconModel;
import com.alibaba.wukong.idl.im.models.EntryConversationModel;
import com.alibaba.wukong.idl.im.models.IconOptionModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.SceneGroupCreateModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.GroupIconObject;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.UserBanObject;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.conversation.ConversationCardImpl;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.conversation.ListNewExtParam;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only field is the constant log tag, so one instance can serve any number of concurrent
 * calls; the named callback classes below are handed this instance together with the caller's
 * callback.
 */
public final class ConversationRpc {

	/**
	 * Prefix of every RpcLogger line written here, so all conversation RPC traces can be filtered
	 * together.
	 */
	private static final String TAG = "[TAG] ConvRpc";

	/**
	 * Fetches up to count group conversations; showRelation is passed through unchanged, null
	 * included, and the reply list is converted entry by entry.
	 */
	public void listGroup(Long showRelation, int count, Callback<List<ConversationImpl>> callback) {
		// A count of zero or less is answered at once with "101002" and never reaches the server;
		// with a null callback the call simply returns.
		if (count <= 0) {
			if (callback!= null) {
				callback.onException("101002", "101002 count must > 0");
			}
			return;
		}
		// The reply list of models is converted here into ConversationImpl objects before the
		// caller's callback receives it.
		ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> rpcCallback = new ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
			@Override
			public List<ConversationImpl> convertDo(List<ConversationModel > result) {
				List<ConversationImpl> conversations = new ArrayList<ConversationImpl>();
				// Models that fail to convert are skipped rather than failing the call, so 5
				// models with one bad entry yield a list of 4.
				for (ConversationModel conversation : result) {
					UserSession.getInstance();
					ConversationImpl c = ConversationImpl.fromConversationModel(conversation,UserSession.getOpenId());
					if (c != null) {
						conversations.add(c);
					}
				}
				return conversations;
			}

			// Only delegates to the base handling; nothing extra is done on failure for this
			// request.
			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);
			}

		};

		// The log line is written before the request goes out, tying the request to the callback's
		// getMid() value.
		RpcLogger.log(TAG, "[RPC] listGroup", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listGroup(showRelation, count, rpcCallback);
	}

    /**
     * Loads the newest conversations created after param.mMinCreateTime, up to param.mCount, and
     * hands back the merged list together with the server's hasMore flag.
     */
    public void listNewestExtV3(ListNewExtParam param, final Callback<ConversationListResult> callback) {
        // A null param is rejected with "101002" before anything else is read from it.
        if (param==null){
            callback.onException("101002", "PARAMETER_ERR param is null");
            return;
        }
        // mCount must be positive; for example 0 or -1 fails here and no request is sent.
        if (param.mCount<=0) {
            callback.onException("101002", "PARAMETER_ERR count must > 0");
            return;
        }
        // Read once here so that the logged value and the value sent to the server are the same.
        final long minCreateTime = param.mMinCreateTime;
        ConvertingCallback<ConversationExtModel, ConversationListResult> convertingCallback = new
                ConvertingCallback<ConversationExtModel, ConversationListResult>(callback, param.mUnit) {

            // Besides forwarding the error through the base class, each failure is reported with
            // the callback's getUrl() and the error code.
            @Override
            public void onException(String code, String reason) {
                super.onException(code, reason);
                RpcReporter.reportFailure(getUrl(), code, "");
            }

            @Override
            public ConversationListResult convertDo(ConversationExtModel id) {
                return toConversationListResult(id);
            }

            // Merges plain and entrance conversations into one list, updates the category cache
            // and the conversation store, and returns the result; every side effect happens here
            // when the reply is converted.
            private ConversationListResult toConversationListResult(ConversationExtModel conversations) {

                List<ConversationImpl> result = new ArrayList<ConversationImpl>();
                // A null reply gives an empty list with hasMore false, and neither the category
                // cache nor the store is touched.
                if (conversations == null) {
                    return new ConversationListResult(result, false);
                }

                // Conversion of the raw flag is left to ModelConverter, which also decides what a
                // missing value becomes.
                boolean hasMore = ModelConverter.toBoolean(conversations.hasMore);

                // The size serves only the log line below; a missing list counts as 0.
                int size = conversations.conversations != null ? conversations.conversations.size() : 0;
                RpcLogger.log(TAG, "[RPC] listNewestExtV3 unit=" + param.mUnit + ",size=" + size + ",hasMore=" + hasMore);

				// listConversations holds the plain conversations and later the entrance
				// conversations, entranceGroupConvs the conversations grouped under an entrance,
				// and convCidMap finds a plain conversation by its id so an entrance entry can
				// replace it.
				List<ConversationImpl> listConversations = new ArrayList<ConversationImpl>();
				List<ConversationImpl> entranceGroupConvs = new ArrayList<ConversationImpl>();
				Map<String,ConversationImpl> convCidMap = new HashMap<String, ConversationImpl>();
				if (conversations.conversations != null) {
					for (ConversationModel c : conversations.conversations) {
						UserSession.getInstance();
						ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(c, UserSession
								.getOpenId());
						if (conversationImpl != null) {
							listConversations.add(conversationImpl);
							// Keyed by conversation id; if two plain conversations share an id,
							// the map keeps only the later one, so at most one list entry is
							// dropped for that id later.
							convCidMap.put(conversationImpl.conversationId(), conversationImpl);
						}
					}
				}

				// Each complex entry pairs one entrance conversation with the conversations
				// grouped under it.
				if(conversations.complexConversationModelList!=null && !conversations.complexConversationModelList.isEmpty()){
					for (ComplexConversationModel complex : conversations.complexConversationModelList) {
						if(complex!=null && complex.entryConversationModel!=null){
							EntryConversationModel entryConversationModel = complex.entryConversationModel;
							// Only an entrance id above 0 is handled; an entry with 0 or a
							// negative id is skipped whole, the conversations grouped under it
							// included.
							long entranceId = ModelConverter.toLong(entryConversationModel.entranceId);
							if(entranceId>0) {
								BaseConversationModel entryConv = entryConversationModel.baseConversationModel;
								UserSession.getInstance();
								// The entrance conversation is built from its base model plus the
								// entrance property model, unlike the plain conversations.
								ConversationImpl conv = ConversationImpl.fromBaseConversationModel(entryConv,UserSession.getOpenId(),entryConversationModel.entrancePropertyModel);

								// Grouped conversations go to a separate list that is appended
								// after all plain and entrance conversations, and they are not
								// checked against the id map.
								if(complex.conversationModelList!=null && !complex.conversationModelList.isEmpty()){
									for (ConversationModel conversationModel : complex.conversationModelList) {
										UserSession.getInstance();
										ConversationImpl conversation = ConversationImpl.fromConversationModel(conversationModel, UserSession.getOpenId());
										if(conversation!=null){
											entranceGroupConvs.add(conversation);
										}
									}
								}

								// An entrance conversation replaces a plain conversation with the
								// same id: if the plain list has A, B, C and an entrance comes
								// back with B's id, B is removed and the entrance version is
								// appended, giving A, C, B.
								if(!convCidMap.isEmpty() && conv!=null){
									Conversation remove = convCidMap.remove(conv.conversationId());
									if(remove!=null){
										// List.remove(Object) drops the first element equal to the
										// instance the map held, which is that same object.
										listConversations.remove(remove);
									}
								}

								// A null entrance conversation is not added, but its grouped
								// conversations were already collected above.
								if(conv!=null){
									listConversations.add(conv);
								}
							}
						}
					}
				}
				// Final order: plain conversations, then entrance conversations, then grouped
				// ones; for plain A, C, entrance B and grouped X, Y the result is A, C, B, X, Y.
				result.addAll(listConversations);
				result.addAll(entranceGroupConvs);

                // Categories are refreshed only when the reply carries at least one; an absent or
                // empty list leaves the cache as it was and is only logged.
                if (conversations.categories != null && !conversations.categories.isEmpty()) {
                    List<CategoryObject> categoryList = new ArrayList<CategoryObject>();
                    for (CategoryModel cate : conversations.categories) {
                        // Categories that CategoryObject.fromIDL turns into null are left out of
                        // the cache update.
                        CategoryObject category = CategoryObject.fromIDL(cate);
                        if (category != null) {
                            categoryList.add(category);
                        }
                    }
                    RpcLogger.log(TAG, "[RPC] listNewestExt category size " + categoryList.size());
                    ManagerRegistry.getInstance().getCategoryCache().updateCategories(categoryList);
                } else {
                    RpcLogger.log(TAG, "[RPC] listNewestExt category null");
                }
                // The merged list and hasMore are saved to the store before the result is
                // returned, so the store already holds the list when the caller's callback runs.
                ConversationStore.saveConversations(result, hasMore);
                return new ConversationListResult(result, hasMore);
            }
        };
        // Logs the requested count with the callback's getMid(); the time bound is logged on its
        // own line just after.
        RpcLogger.log(TAG, "[RPC] listNewestExtV3: " + param.mCount, convertingCallback.getMid());
        RpcLogger.log(TAG, "[RPC] listNewestExtV3, minCreateTime=" + minCreateTime);
        ServiceLocator.get(IDLConversationService.class).listNewestExtV3(minCreateTime, param.mCount, convertingCallback);
    }


	/**
	 * Older entry point built on listNewestExtV3: it builds the parameter object from count and
	 * shouldOnlySubPush and passes back only the list, dropping hasMore.
	 */
	public void listNewestExt(int count, Callback<List<ConversationImpl>> callback,boolean shouldOnlySubPush) {
		// The cast fixes the third argument's type as String; its value is null.
		ListNewExtParam param = ListNewExtParam.create(count,shouldOnlySubPush,(String) null);
		// Argument checks still happen in listNewestExtV3, so a count of 0 fails there with
		// "101002" and is forwarded through onException below.
		listNewestExtV3(param, new Callback<ConversationListResult>() {
			// Progress reports are ignored; the caller only hears about success or failure.
			@Override
			public void onProgress(ConversationListResult data, int progress) {
			}

			@Override
			public void onSuccess(ConversationListResult result) {
				if (callback != null) {
					// A null result is passed on as null rather than as an empty list.
					callback.onSuccess(result==null?null:result.data);
				}
			}

			@Override
			public void onException(String code, String reason) {
				if (callback != null) {
					callback.onException(code, reason);
				}
			}
		});
	}

	/**
	 * Fetches one conversation by id and converts it for the current open id; the converted value
	 * may be null if conversion fails.
	 */
	public void getConversation(String cid, Callback<ConversationImpl> callback) {
		if (TextUtils.isEmpty(cid)) {
			if (callback != null)
				callback.onException("101002", "101002 conversation id is empty");
			return;
		}
		ConvertingCallback<ConversationModel, ConversationImpl> rpcCallback = new ConvertingCallback<ConversationModel, ConversationImpl>(callback) {
			@Override
			public ConversationImpl convertDo(ConversationModel id) {
				UserSession.getInstance();
				return ConversationImpl.fromConversationModel(id,UserSession.getOpenId());
			}

			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);
			}
		};
		RpcLogger.log(TAG, "[RPC] getConv", rpcCallback.getMid());
		// Uses the service's getByIdUnlimited request, not getByIds as getConversations does.
		ServiceLocator.get(IDLConversationService.class).getByIdUnlimited(cid, rpcCallback);
	}

    /**
     * Fetches conversations for a list of ids through the service's compensated listing; a null or
     * empty id list fails with "101002" and sends nothing.
     */
    public void listByIdsForCompensated(List<String> ids, Callback<List<ConversationImpl>> callback) {
		if (ids != null && !ids.isEmpty()) {
            ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> rpcCallback = new
                    ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
				@Override
				public List<ConversationImpl> convertDo(List<ConversationModel> id) {
					// A null reply is forwarded as null, not as an empty list.
					if (id == null) {
						return null;
					}
					// Capacity equals the reply size; the result can be shorter when some models
					// convert to null.
					List<ConversationImpl> conversations = new ArrayList<ConversationImpl>(id.size());
					for (ConversationModel conversation : id) {
						UserSession.getInstance();
						ConversationImpl c = ConversationImpl.fromConversationModel(conversation,UserSession.getOpenId());
						if (c != null) {
							conversations.add(c);
						}
					}
					return conversations;
				}
			};

			RpcLogger.log(TAG, "[RPC] listByIdsForCompensated", rpcCallback.getMid());
            ServiceLocator.get(IDLConversationService.class).listByIdsForCompensated(ids, rpcCallback);
        } else {
            if (callback != null) {
                callback.onException("101002", "101002");
			}
		}
	}

	/**
	 * Lists members of a conversation, filtered by role and capped at count; cid must be non-empty
	 * and count positive.
	 */
	public void listMembers(final String cid, final int role, final int count, final Callback<List<Member>> callback) {
		if (TextUtils.isEmpty(cid)) {
			if (callback != null) {
				callback.onException("101002", "PARAMETER_ERR conversation id is empty");
			}
			return;
		}
		if (count <= 0) {
			if (callback != null) {
				callback.onException("101002", "PARAMETER_ERR count must > 0");
			}
			return;
		}
		ConvertingCallback<List<MemberRoleModel>, List<Member>> rpcCallback = new ConvertingCallback<List<MemberRoleModel>, List<Member>>(callback) {
			// onSuccess is overridden without a super call, so the base class's success handling
			// does not run here and convertDo below is not used on this path.
			@Override
			public void onSuccess(List<MemberRoleModel> id) {
				List<MemberRole> roles = new ArrayList<MemberRole>();
				List<GroupNickObject> groupNicks = new ArrayList<GroupNickObject>();
                if (id != null && !id.isEmpty()) {
                    for (MemberRoleModel roleModel : id) {
						// Each model is converted with the conversation id; a null conversion is
						// skipped, and a member's group nick is collected when present.
						MemberRole memberRole = MemberRoleConverter.toMemberRole(cid, roleModel);
                        if (memberRole != null) {
                            roles.add(memberRole);
                            if (memberRole.mGroupNickObject != null) {
                                groupNicks.add(memberRole.mGroupNickObject);
                            }
                        }
                    }
					// The member cache is replaced only for role 0 with a count of at least 3000;
					// for example role 0 with count 500 leaves the cache untouched, and an empty
					// reply never reaches this check.
					if(role==0 && count >= 3000){
						ManagerRegistry.getInstance().getMemberCache().updateMembers(cid, roles);
					}
                }
                // 本地更新群昵称数据
                GroupNickCache.getInstance().updateLocalGroupNicks(groupNicks, null, false);

                // Delivery goes through MemberRoleConverter with the collected roles, which may be
                // empty when the reply was null or empty.
                MemberRoleConverter.deliverMembers(roles, true, callback);
            }

			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);

			}

			// Required by the base class; returns null because success is handled in the onSuccess
			// override above.
			@Override
			public List<Member> convertDo(List<MemberRoleModel> id) {
				return null;
			}
		};
		RpcLogger.log(TAG, "[RPC] listMember", rpcCallback.getMid());
		// 调用底层listMember接口
		ServiceLocator.get(IDLConversationService.class).listMembers(cid, role, count, rpcCallback);
	}

	/**
	 * Only cid is checked; ext is sent as given, null or empty included.
	 */
	public void updateExtension(String cid, Map<String, String> ext, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		ConvertingCallback<Void, Void> rpcCallback = new ConvertingCallback<Void, Void>(callback) {
			@Override
			public Void convertDo(Void id) {
				return null;
			}
		};
		RpcLogger.log(TAG, "[RPC] updateConvExt", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateExtension(cid, ext, rpcCallback);
	}

	/**
	 * Hides the listed conversations; a null or empty list fails with "101002" and no request is
	 * made.
	 */
	public void hides(List<String> cids, Callback<Void> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<Void, Void> rpcCallback = new ConvertingCallback<Void, Void>(callback) {
				@Override
				public Void convertDo(Void id) {
					return null;
				}
			};
			RpcLogger.log(TAG, "[RPC] hides", rpcCallback.getMid());
			ServiceLocator.get(IDLConversationService.class).hides(cids, rpcCallback);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002");
			}
		}
	}

	/**
	 * Calls the same service hides request as hides; only the log text and the error message for
	 * an empty list differ.
	 */
	public void hideConversations(List<String> cids, Callback<Void> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<Void, Void> rpcCallback = new ConvertingCallback<Void, Void>(callback) {
				@Override
				public Void convertDo(Void id) {
					return null;
				}
			};
			RpcLogger.log(TAG, "[RPC] hideCids", rpcCallback.getMid());
			ServiceLocator.get(IDLConversationService.class).hides(cids, rpcCallback);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002 hide conversations must not empty");
			}
		}
	}
	/**
	 * Fetches several conversations with the service's getByIds request; a null or empty id list
	 * fails with "101002".
	 */
	public void getConversations(List<String> cids, Callback<List<ConversationImpl>> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> rpcCallback = new ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
				@Override
				public List<ConversationImpl> convertDo(List<ConversationModel> id) {
					if (id == null) {
						return null;
					}
					// Conversions that return null are left out, so three ids with one unknown
					// model give two conversations.
					List<ConversationImpl> conversations = new ArrayList<ConversationImpl>(id.size());
					for (ConversationModel conversation : id) {
						UserSession.getInstance();
						ConversationImpl c = ConversationImpl.fromConversationModel(conversation,UserSession.getOpenId());
						if (c != null) {
							conversations.add(c);
						}
					}
					return conversations;
				}
			};
			RpcLogger.log(TAG, "[RPC] getConvs", rpcCallback.getMid());
			ServiceLocator.get(IDLConversationService.class).getByIds(cids, rpcCallback);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002");
			}
		}
	}

	/**
	 * Shared rejection for an empty conversation id; a null callback is ignored so callers need no
	 * check of their own.
	 */
	public static void failInvalidId(Callback<?> callback) {
		if (callback != null) {
			callback.onException("101002", "101002 conversation id is empty");
		}
	}

	/**
	 * Sets a group icon; the icon option sent carries groupIconType, and its custom icon is the
	 * given customIconModel or, when that is null, one built from groupIconLink.
	 */
	public void updateIcon(String cid, int groupIconType, String groupIconLink, SendMessageModel sendMessageModel, CustomIconModel customIconModel, final Callback<GroupIconObject> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// The caller's message model is modified in place so that it names this conversation.
		if (sendMessageModel != null) {
			sendMessageModel.conversationId = cid;
		}
		// Captured as final so the converting callback can build the GroupIconObject for this
		// conversation from the reply.
		final String conversationId = cid;
		ConvertingCallback<IconOptionModel, GroupIconObject> thisCallback = new ConvertingCallback<IconOptionModel, GroupIconObject>(callback) {
			@Override
			public GroupIconObject convertDo(IconOptionModel id) {
				return GroupIconObject.fromIconOption(conversationId, id);
			}
		};
		RpcLogger.log(TAG, "[RPC] updateIcon", thisCallback.getMid());

		IconOptionModel iconOptionModel = new IconOptionModel();
		iconOptionModel.type = groupIconType;

		// A supplied customIconModel takes precedence, and groupIconLink is then not used at all.
		if (customIconModel == null) {
			customIconModel = new CustomIconModel();
			customIconModel.customIconMediaId = groupIconLink;
		}
		iconOptionModel.customIcon = customIconModel;

		ServiceLocator.get(IDLConversationService.class).updateIconOption(cid, iconOptionModel, sendMessageModel, thisCallback);
	}

	/*
	 * Changes of a conversation whose replies carry nothing; an empty id or list fails with
	 * "101002" and sends no request.
	 */
	public void updateTitle(String cid, String title, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateTitleCallback rpcCallback = new UpdateTitleCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateTitle", rpcCallback.getMid());
		// Only cid is checked; a null or empty title is sent to the server as given.
		ServiceLocator.get(IDLConversationService.class).updateTitle(cid, title, rpcCallback);
	}

	public void updateConversationIcon(String cid, String icon, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateConversationIconCallback rpcCallback = new UpdateConversationIconCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateConversationIcon", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateIcon(cid, icon, rpcCallback);
	}

	public void updateTag(String cid, long tag, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateTagCallback rpcCallback = new UpdateTagCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateTag", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateTag(cid, tag, rpcCallback);
	}

	public void updateAuthority(String cid, int authority, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateAuthorityCallback rpcCallback = new UpdateAuthorityCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateAuthority", rpcCallback.getMid());
		// The authority value is sent as a decimal string setting named "authority"; authority 2
		// becomes "2".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "authority", String.valueOf(authority), rpcCallback);
	}

	public void updateNotification(String cid, boolean mute, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateNotificationCallback rpcCallback = new UpdateNotificationCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateNotification", rpcCallback.getMid());
		// The boolean becomes "true" or "false" under the setting key "mute".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "mute", String.valueOf(mute), rpcCallback);
	}

	public void updateTop(String cid, boolean top, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateTopCallback rpcCallback = new UpdateTopCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateTop", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateTop(cid, top, rpcCallback);
	}

	public void quit(String cid, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		QuitConversationCallback rpcCallback = new QuitConversationCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] quit", rpcCallback.getMid());
		// Quitting needs only the conversation id; the named callback handles the empty reply.
		ServiceLocator.get(IDLConversationService.class).quit(cid, rpcCallback);
	}

	public void disband(String cid, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		DisbandGroupCallback rpcCallback = new DisbandGroupCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] disband", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).disband(cid, rpcCallback);
	}

	public void removeMembers(String cid, List<Long> openIds, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// An empty member list is rejected before the request, since removing nobody is treated as
		// a parameter error.
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		RemoveMembersCallback rpcCallback = new RemoveMembersCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] removeMembers", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).removeMembers(cid, openIds, rpcCallback);
	}

	public void updateOwner(String cid, long openId, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateOwnerCallback rpcCallback = new UpdateOwnerCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateOwner", rpcCallback.getMid());
		// The new owner's open id is sent as is, 0 included; only cid is checked.
		ServiceLocator.get(IDLConversationService.class).updateOwner(cid, openId, rpcCallback);
	}

	public void updateMemberRole(String cid, List<Long> openIds, int role, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		UpdateMemberRoleCallback rpcCallback = new UpdateMemberRoleCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateMemberRole", rpcCallback.getMid());
		// role is sent unchanged; addAdmins and removeAdmins below use this same service request
		// with fixed role values.
		ServiceLocator.get(IDLConversationService.class).updateMemberRole(cid, openIds, role, rpcCallback);
	}

	public void updateGroupNick(String cid, String nick, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateGroupNickCallback rpcCallback = new UpdateGroupNickCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateGroupNick", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateGroupNick(cid, nick, rpcCallback);
	}

	public void updateShowHistoryType(String cid, int showHistoryType, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateShowHistoryTypeCallback rpcCallback = new UpdateShowHistoryTypeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateShowHistoryType", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).updateShowHistoryType(cid, showHistoryType, rpcCallback);
	}

	public void updateSearchable(String cid, boolean searchable, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateSearchableCallback rpcCallback = new UpdateSearchableCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateSearchable", rpcCallback.getMid());
		// Another boolean setting: searchable true is sent as "true" under "searchable".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "searchable", String.valueOf(searchable), rpcCallback);
	}

	public void updateValidationType(String cid, int validationType, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateValidationTypeCallback rpcCallback = new UpdateValidationTypeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateValidationType", rpcCallback.getMid());
		// validationType is sent as its decimal string under the key "validationType".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "validationType", String.valueOf(validationType), rpcCallback);
	}

	public void banUsers(String cid, List<Long> openIds, long duration, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		BanUsersCallback rpcCallback = new BanUsersCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] banUsers", rpcCallback.getMid());
		// duration is sent unchanged; only cid and a non-empty openIds list are checked.
		ServiceLocator.get(IDLConversationService.class).banUsers(cid, openIds, duration, rpcCallback);
	}

	public void unbanUsers(String cid, List<Long> openIds, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		UnbanUsersCallback rpcCallback = new UnbanUsersCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] unbanUsers", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).unbanUsers(cid, openIds, rpcCallback);
	}

	public void banAll(String cid, boolean banned, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		BanAllCallback rpcCallback = new BanAllCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] banAll", rpcCallback.getMid());
		// Banning everyone is a conversation setting, "banAll" with "true" or "false", not a
		// request per user as banUsers is.
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "banAll", String.valueOf(banned), rpcCallback);
	}

	public void removeExtension(String cid, List<String> keys, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// A null or empty key list fails with "101002" rather than sending a request that would
		// remove nothing.
		if (keys == null || keys.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 keys must not empty");
			}
			return;
		}
		RemoveExtensionCallback rpcCallback = new RemoveExtensionCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] removeExtension", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).removeExtension(cid, keys, rpcCallback);
	}

	public void updateAtAllAuthority(String cid, int authority, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateAtAllAuthorityCallback rpcCallback = new UpdateAtAllAuthorityCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateAtAllAuthority", rpcCallback.getMid());
		// authority goes as a decimal string under "atAllAuthority".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "atAllAuthority", String.valueOf(authority), rpcCallback);
	}

	public void addAdmins(String cid, List<Long> openIds, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		AddAdminsCallback rpcCallback = new AddAdminsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] addAdmins", rpcCallback.getMid());
		// Promotes the listed users by setting their role to MemberRole.ROLE_ADMIN.
		ServiceLocator.get(IDLConversationService.class).updateMemberRole(cid, openIds, MemberRole.ROLE_ADMIN, rpcCallback);
	}

	public void removeAdmins(String cid, List<Long> openIds, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		RemoveAdminsCallback rpcCallback = new RemoveAdminsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] removeAdmins", rpcCallback.getMid());
		// Demotes by setting the role to MemberRole.ROLE_MEMBER, so any role those users held
		// before is replaced by plain membership.
		ServiceLocator.get(IDLConversationService.class).updateMemberRole(cid, openIds, MemberRole.ROLE_MEMBER, rpcCallback);
	}

	public void updateMemberEditable(String cid, boolean editable, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateMemberEditableCallback rpcCallback = new UpdateMemberEditableCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateMemberEditable", rpcCallback.getMid());
		// editable becomes "true" or "false" under "memberEditable".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "memberEditable", String.valueOf(editable), rpcCallback);
	}

	public void updateIntroduction(String cid, String introduction, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateIntroductionCallback rpcCallback = new UpdateIntroductionCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateIntroduction", rpcCallback.getMid());
		// Unlike the other settings the text is passed as is, so a null introduction is sent as
		// null.
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "introduction", introduction, rpcCallback);
	}

	public void updateShowNickname(String cid, boolean show, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		UpdateShowNicknameCallback rpcCallback = new UpdateShowNicknameCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] updateShowNickname", rpcCallback.getMid());
		// show becomes "true" or "false" under "showNickname".
		ServiceLocator.get(IDLConversationService.class).updateSetting(cid, "showNickname", String.valueOf(show), rpcCallback);
	}

	public void unhides(List<String> cids, Callback<Void> callback) {
		// Reverses hides for the listed ids; a null or empty list fails with "101002".
		if (cids == null || cids.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 cids must not empty");
			}
			return;
		}
		UnhideConversationsCallback rpcCallback = new UnhideConversationsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] unhides", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).unhides(cids, rpcCallback);
	}

	public void resetInviteCode(String cid, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		ResetInviteCodeCallback rpcCallback = new ResetInviteCodeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] resetInviteCode", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).resetInviteCode(cid, rpcCallback);
	}

	/*
	 * Queries and member changes that answer with a value, converted by the matching callback.
	 */
	public void addMembers(String cid, List<Long> openIds, Callback<Long> callback) {
		// Adds members and passes a Long result to the caller, converted by AddMembersCallback.
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		AddMembersCallback rpcCallback = new AddMembersCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] addMembers", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).addMembers(cid, openIds, rpcCallback);
	}

	public void getMemberCount(String cid, Callback<Long> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		MemberCountCallback rpcCallback = new MemberCountCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getMemberCount", rpcCallback.getMid());
		// Asks the server for the member count; no local cache is consulted here.
		ServiceLocator.get(IDLConversationService.class).getMemberCount(cid, rpcCallback);
	}

	public void isMember(String cid, long openId, Callback<Boolean> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		IsMemberCallback rpcCallback = new IsMemberCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] isMember", rpcCallback.getMid());
		// openId is not checked; only the conversation id must be non-empty.
		ServiceLocator.get(IDLConversationService.class).isMember(cid, openId, rpcCallback);
	}

	public void listMemberOpenIds(String cid, Callback<List<Long>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		MemberOpenIdsCallback rpcCallback = new MemberOpenIdsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listMemberOpenIds", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listMemberOpenIds(cid, rpcCallback);
	}

	public void listMemberOpenIdsByRole(String cid, int role, Callback<List<Long>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		MemberOpenIdsByRoleCallback rpcCallback = new MemberOpenIdsByRoleCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listMemberOpenIdsByRole", rpcCallback.getMid());
		// role is passed unchanged to the service, so which roles are valid is decided there.
		ServiceLocator.get(IDLConversationService.class).listMemberOpenIdsByRole(cid, role, rpcCallback);
	}

	/**
	 * Takes no arguments, so every call goes to the server without a check.
	 */
	public void listOwnedGroupIds(Callback<List<String>> callback) {
		OwnedGroupIdsCallback rpcCallback = new OwnedGroupIdsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listOwnedGroupIds", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listOwnedGroupIds(rpcCallback);
	}

	/**
	 * No argument check is made; any openId, 0 included, is sent.
	 */
	public void listCommonGroupIds(long openId, Callback<List<String>> callback) {
		CommonGroupIdsCallback rpcCallback = new CommonGroupIdsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listCommonGroupIds", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listCommonGroupIds(openId, rpcCallback);
	}

	public void getInviteCode(String cid, Callback<InviteCodeInfo> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		InviteCodeCallback rpcCallback = new InviteCodeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getInviteCode", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getInviteCode(cid, rpcCallback);
	}

	public void getCard(String cid, Callback<ConversationCardImpl> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		ConversationCardCallback rpcCallback = new ConversationCardCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getCard", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getCard(cid, rpcCallback);
	}

	/**
	 * A card can be looked up by invite code; an empty code fails with "101002" and the message
	 * "code is empty".
	 */
	public void getCardByCode(String code, Callback<ConversationCardImpl> callback) {
		if (TextUtils.isEmpty(code)) {
			if (callback != null) {
				callback.onException("101002", "101002 code is empty");
			}
			return;
		}
		CardByCodeCallback rpcCallback = new CardByCodeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getCardByCode", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getCardByCode(code, rpcCallback);
	}

	/**
	 * Same as the lookup by code but keyed by a link string; an empty link fails with "101002".
	 */
	public void getCardByLink(String link, Callback<ConversationCardImpl> callback) {
		if (TextUtils.isEmpty(link)) {
			if (callback != null) {
				callback.onException("101002", "101002 link is empty");
			}
			return;
		}
		CardByLinkCallback rpcCallback = new CardByLinkCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getCardByLink", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getCardByLink(link, rpcCallback);
	}

	/**
	 * Joining by code shares the code check with getCardByCode; the reply is turned into a
	 * ConversationCardImpl.
	 */
	public void joinByCode(String code, Callback<ConversationCardImpl> callback) {
		if (TextUtils.isEmpty(code)) {
			if (callback != null) {
				callback.onException("101002", "101002 code is empty");
			}
			return;
		}
		JoinByCodeCallback rpcCallback = new JoinByCodeCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] joinByCode", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).joinByCode(code, rpcCallback);
	}

	/**
	 * tag is sent unchanged, and no check is made before the request.
	 */
	public void listGroupsByTag(long tag, Callback<List<ConversationImpl>> callback) {
		GroupsByTagCallback rpcCallback = new GroupsByTagCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listGroupsByTag", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listGroupsByTag(tag, rpcCallback);
	}

	public void searchGroups(String keyword, Callback<List<ConversationImpl>> callback) {
		// An empty or null keyword fails with "101002" so an empty search is never sent.
		if (TextUtils.isEmpty(keyword)) {
			if (callback != null) {
				callback.onException("101002", "101002 keyword is empty");
			}
			return;
		}
		SearchGroupsCallback rpcCallback = new SearchGroupsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] searchGroups", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).searchGroups(keyword, rpcCallback);
	}

	public void getGroupNick(String cid, Callback<GroupNickObject> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// The callback also receives cid, so the converted nick can be tied to this conversation.
		GroupNickCallback rpcCallback = new GroupNickCallback(this, callback, cid);
		RpcLogger.log(TAG, "[RPC] getGroupNick", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getGroupNick(cid, rpcCallback);
	}

	public void listGroupNicks(String cid, List<Long> openIds, Callback<List<GroupNickObject>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		GroupNicksCallback rpcCallback = new GroupNicksCallback(this, callback, cid);
		RpcLogger.log(TAG, "[RPC] listGroupNicks", rpcCallback.getMid());
		// Group nicks are read through the service's listMembersByOpenIds request, the same one
		// listMembersByOpenIds uses, with a callback that yields GroupNickObject entries instead
		// of members.
		ServiceLocator.get(IDLConversationService.class).listMembersByOpenIds(cid, openIds, rpcCallback);
	}

	public void getAutomaticIcon(String cid, Callback<String> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		AutomaticIconCallback rpcCallback = new AutomaticIconCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getAutomaticIcon", rpcCallback.getMid());
		// Returns the automatic icon for a conversation as a string, after the usual cid check.
		ServiceLocator.get(IDLConversationService.class).getAutomaticIcon(cid, rpcCallback);
	}

	/**
	 * Icon options are read for several conversations at once; a null or empty list fails with
	 * "101002".
	 */
	public void listIconOptions(List<String> cids, Callback<List<GroupIconObject>> callback) {
		if (cids == null || cids.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 cids must not empty");
			}
			return;
		}
		IconOptionsCallback rpcCallback = new IconOptionsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listIconOptions", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listIconOptions(cids, rpcCallback);
	}

	public void listBannedUsers(String cid, Callback<List<UserBanObject>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		BannedUsersCallback rpcCallback = new BannedUsersCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] listBannedUsers", rpcCallback.getMid());
		// Lists the banned users of one conversation as UserBanObject entries.
		ServiceLocator.get(IDLConversationService.class).listBannedUsers(cid, rpcCallback);
	}

	/**
	 * Takes no arguments and sends the request unconditionally.
	 */
	public void getEntranceConversations(Callback<List<ConversationImpl>> callback) {
		EntranceConversationsCallback rpcCallback = new EntranceConversationsCallback(this, callback);
		RpcLogger.log(TAG, "[RPC] getEntranceConversations", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).getEntranceConversations(rpcCallback);
	}

	public void listMembersByOpenIds(String cid, List<Long> openIds, Callback<List<Member>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		if (openIds == null || openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		// The callback is built with the conversation id so the members can be converted for it.
		MembersByOpenIdsCallback rpcCallback = new MembersByOpenIdsCallback(this, callback, cid, callback);
		RpcLogger.log(TAG, "[RPC] listMembersByOpenIds", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listMembersByOpenIds(cid, openIds, rpcCallback);
	}

	public void listMembersWithVersion(String cid, int offset, int count, Callback<Pair<List<Member>, Long>> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// Only count is checked; offset is sent as given, and the result pairs the members with a
		// Long from the reply.
		if (count <= 0) {
			if (callback != null) {
				callback.onException("101002", "PARAMETER_ERR count must > 0");
			}
			return;
		}
		MembersWithVersionCallback rpcCallback = new MembersWithVersionCallback(this, callback, cid, callback);
		RpcLogger.log(TAG, "[RPC] listMembersWithVersion", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).listMembersWithVersion(cid, offset, count, rpcCallback);
	}

	/**
	 * Fire and forget: clears the unread point of a conversation on the server; nothing is told.
	 */
	public void clearUnreadPoint(String cid) {
		// With no callback there is nobody to tell, so an empty id just returns without a request.
		if (TextUtils.isEmpty(cid)) {
			return;
		}
		// The callback gets only this instance, since no caller is waiting for the outcome.
		ClearUnreadPointCallback rpcCallback = new ClearUnreadPointCallback(this);
		RpcLogger.log(TAG, "[RPC] clearUnreadPoint", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).clearUnreadPoint(cid, rpcCallback);
	}

	/**
	 * Creates a conversation of the current user with params.openIds; the local conversation is
	 * built from the request and the id in the reply.
	 */
	public void createConversation(CreateConversationParams params, Callback<ConversationImpl> callback) {
		// params, its openIds list and that list's content are all required; any missing one fails
		// with "101002".
		if (params == null || params.openIds == null || params.openIds.isEmpty()) {
			if (callback != null) {
				callback.onException("101002", "101002 openIds must not empty");
			}
			return;
		}
		CreateConversationModel model = new CreateConversationModel();
		model.openIds = params.openIds;
		model.type = params.type;
		model.title = params.title;
		model.icon = params.icon;
		// tag, extension and the icon object are read through getters, unlike the other fields,
		// which are copied directly.
		model.tag = params.getTag();
		model.extension = params.getExtension();
		model.showHistoryType = params.showHistoryType;
		// Null when params carries no group icon object, in which case no icon option is sent.
		model.iconOption = toIconOption(params.getGroupIconObject());
		// The request model is handed to the callback as well, since the local conversation is
		// built from it on success.
		CreateConversationCallback rpcCallback = new CreateConversationCallback(this, callback, model);
		RpcLogger.log(TAG, "[RPC] create", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).create(model, rpcCallback);
	}

	/**
	 * Creates a group from a scene template with params.openIds as its members.
	 */
	public void createSceneGroup(String templateId, CreateConversationParams params, Callback<ConversationImpl> callback) {
		// Only a null openIds list is rejected here; an empty list is sent to the server.
		if (TextUtils.isEmpty(templateId) || params == null || params.openIds == null) {
			if (callback != null) {
				callback.onException("101002", "101002 templateId or members is empty");
			}
			return;
		}
		SceneGroupCreateModel model = new SceneGroupCreateModel();
		model.templateId = templateId;
		// Maps params onto the scene-group model: openIds become the members, title the name and
		// icon the avatar; type, tag, extension and the icon object are not sent.
		model.groupMembers = params.openIds;
		model.groupName = params.title;
		model.avatar = params.icon;
		model.showHistoryType = params.showHistoryType;
		// Both the request model and the original params go to the callback to build the local
		// conversation.
		CreateSceneGroupCallback rpcCallback = new CreateSceneGroupCallback(this, callback, model, params);
		RpcLogger.log(TAG, "[RPC] createSceneGroup", rpcCallback.getMid());
		ServiceLocator.get(IDLConversationService.class).createSceneGroup(model, rpcCallback);
	}

	/**
	 * Converts a GroupIconObject into the icon option of a create request; a null icon gives null
	 * so that no option is sent.
	 */
	private static IconOptionModel toIconOption(GroupIconObject icon) {
		if (icon == null) {
			return null;
		}
		IconOptionModel option = new IconOptionModel();
		option.type = icon.groupIconType;
		// An automatic icon carries both media id and tag; for example type AUTOMATIC with tag "t"
		// sends both fields.
		if (icon.groupIconType == Conversation.GroupIconType.AUTOMATIC.typeValue()) {
			option.automaticIcon = new AutomaticIconModel();
			option.automaticIcon.automaticIconMediaId = icon.groupIcon;
			option.automaticIcon.automaticIconTag = icon.groupIconTag;
		} else {
			option.customIcon = new CustomIconModel();
			option.customIcon.customIconMediaId = icon.groupIcon;
		}
		return option;
	}
}
