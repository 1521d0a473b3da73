package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.CategoryModel;
import com.alibaba.wukong.idl.im.models.ComplexConversationModel;
import com.alibaba.wukong.idl.im.models.ConversationExtModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.CustomIconModel;
import com.alibaba.wukong.idl.im.models.EntryConversationModel;
import com.alibaba.wukong.idl.im.models.IconOptionModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.GroupIconObject;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.conversation.ListNewExtParam;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thin wrapper over IDLConversationService. Each call checks its arguments and wraps the caller's
 * callback in a ConvertingCallback that turns IDL models into IM objects. Argument errors use code
 * "101002" and no request is sent.
 */
public final class ConversationRpc {

	private static final String TAG = "[TAG] ConvRpc";

	/**
	 * Lists groups. A count of zero or less fails at once with "101002" and sends no request; a
	 * null callback is tolerated on that path.
	 */
	public void listGroup2(Long showRelation, int count, Callback<List<ConversationImpl>> callback) {
		if (count <= 0) {
			if (callback!= null) {
				callback.onException("101002", "101002 count must > 0");
			}
			return;
		}
		ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> callback3 = new ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
			@Override
			public List<ConversationImpl> convertDo(List<ConversationModel > id) {
				List<ConversationImpl> conversations = new ArrayList<ConversationImpl>();
				for (ConversationModel conversation : id) {
					// The returned instance is unused; the call stays ahead of the static
					// getOpenId() read.
					UserSession.getInstance();
					ConversationImpl c = ConversationImpl.fromConversationModel(conversation,UserSession.getOpenId());
					if (c != null) {
						conversations.add(c);
					}
				}
				return conversations;
			}

			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);
			}

		};

		RpcLogger.log(TAG, "[RPC] listGroup", callback3.getMid());
		ServiceLocator2.get(IDLConversationService.class).listGroup(showRelation, count, callback3);
	}

    /**
     * callback must not be null, because argument errors are reported through it directly.
     * param.mUnit is handed to the ConvertingCallback and also logged after conversion.
     */
    public void listNewestExtV32(ListNewExtParam param, final Callback<ConversationListResult> callback) {
        if (param==null){
            callback.onException("101002", "PARAMETER_ERR param is null");
            return;
        }
        if (param.mCount<=0) {
            callback.onException("101002", "PARAMETER_ERR count must > 0");
            return;
        }
        final long minCreateTime = param.mMinCreateTime;
        ConvertingCallback<ConversationExtModel, ConversationListResult> convertingCallback = new
                ConvertingCallback<ConversationExtModel, ConversationListResult>(callback, param.mUnit) {

            @Override
            public void onException(String code, String reason) {
                super.onException(code, reason);
                RpcReporter.reportFailure(getUrl(), code, "");
            }

            @Override
            public ConversationListResult convertDo(ConversationExtModel id) {
                return toConversationListResult(id);
            }

            // Result order is plain conversations, with each entrance conversation replacing a
            // plain one of the same id, then every entrance group member. Categories refresh the
            // category cache, and the whole list is saved before it is returned.
            private ConversationListResult toConversationListResult(ConversationExtModel conversations) {

                List<ConversationImpl> result = new ArrayList<ConversationImpl>();
                // A null reply gives an empty list with hasMore false; nothing is cached or saved.
                if (conversations == null) {
                    return new ConversationListResult(result, false);
                }

                boolean hasMore = ModelConverter.toBoolean(conversations.hasMore);

                int size = conversations.conversations != null ? conversations.conversations.size() : 0;
                RpcLogger.log(TAG, "[RPC] listNewestExtV3 unit=" + param.mUnit + ",size=" + size + ",hasMore=" + hasMore);

				List<ConversationImpl> listConversations = new ArrayList<ConversationImpl>();
				List<ConversationImpl> entranceGroupConvs = new ArrayList<ConversationImpl>();
				// Indexed by id so an entrance conversation can displace a plain one. A repeated
				// id overwrites the map entry, but both copies stay in the list.
				Map<String,ConversationImpl> convCidMap = new HashMap<String, ConversationImpl>();
				if (conversations.conversations != null) {
					for (ConversationModel c : conversations.conversations) {
						UserSession.getInstance();
						ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(c, UserSession
								.getOpenId());
						if (conversationImpl != null) {
							listConversations.add(conversationImpl);
							convCidMap.put(conversationImpl.conversationId(), conversationImpl);
						}
					}
				}

				if(conversations.complexConversationModelList!=null && !conversations.complexConversationModelList.isEmpty()){
					for (ComplexConversationModel complex : conversations.complexConversationModelList) {
						if(complex!=null && complex.entryConversationModel!=null){
							EntryConversationModel entryConversationModel = complex.entryConversationModel;
							long entranceId = ModelConverter.toLong(entryConversationModel.entranceId);
							// An entry whose entranceId converts to 0 or less is skipped whole,
							// member conversations included.
							if(entranceId>0) {
								BaseConversationModel entryConv = entryConversationModel.baseConversationModel;
								UserSession.getInstance();
								ConversationImpl conv = ConversationImpl.fromBaseConversationModel(entryConv,UserSession.getOpenId(),entryConversationModel.entrancePropertyModel);

								// Members are collected even when the entrance conversation itself
								// fails to convert.
								if(complex.conversationModelList!=null && !complex.conversationModelList.isEmpty()){
									for (ConversationModel conversationModel : complex.conversationModelList) {
										UserSession.getInstance();
										ConversationImpl conversation = ConversationImpl.fromConversationModel(conversationModel, UserSession.getOpenId());
										if(conversation!=null){
											entranceGroupConvs.add(conversation);
										}
									}
								}

								// Example: plain [A, B, C] plus an entrance conversation with B's
								// id gives [A, C, B'], so the entrance version moves to the end.
								if(!convCidMap.isEmpty() && conv!=null){
									Conversation remove = convCidMap.remove(conv.conversationId());
									if(remove!=null){
										listConversations.remove(remove);
									}
								}

								if(conv!=null){
									listConversations.add(conv);
								}
							}
						}
					}
				}
				// Saved and returned in this order: plain and entrance conversations first, group
				// members last.
				result.addAll(listConversations);
				result.addAll(entranceGroupConvs);

                // A null or empty category list leaves the category cache as it was.
                if (conversations.categories != null && !conversations.categories.isEmpty()) {
                    List<CategoryObject> categoryList = new ArrayList<CategoryObject>();
                    for (CategoryModel cate : conversations.categories) {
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
                // Persisted together with hasMore before the caller gets the result.
                ConversationStore.saveConversations(result, hasMore);
                return new ConversationListResult(result, hasMore);
            }
        };
        RpcLogger.log(TAG, "[RPC] listNewestExtV3: " + param.mCount, convertingCallback.getMid());
        RpcLogger.log(TAG, "[RPC] listNewestExtV3, minCreateTime=" + minCreateTime);
        ServiceLocator2.get(IDLConversationService.class).listNewestExtV3(minCreateTime, param.mCount, convertingCallback);
    }


	/**
	 * For callers that want only the list. hasMore is dropped, a null result becomes null data,
	 * and a null callback is ignored.
	 */
	public void listNewestExt(int count, Callback<List<ConversationImpl>> callback,boolean shouldOnlySubPush) {
		ListNewExtParam param = ListNewExtParam.create(count,shouldOnlySubPush,(String) null);
		listNewestExtV32(param, new Callback<ConversationListResult>() {
			@Override
			public void onProgress(ConversationListResult data, int progress) {
			}

			@Override
			public void onSuccess(ConversationListResult result) {
				if (callback != null) {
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
	 * Fetches one conversation through getByIdUnlimited. An empty id fails with "101002" and sends
	 * no request.
	 */
	public void getConversation(String cid, Callback<ConversationImpl> callback) {
		if (TextUtils.isEmpty(cid)) {
			if (callback != null)
				callback.onException("101002", "101002 conversation id is empty");
			return;
		}
		ConvertingCallback<ConversationModel, ConversationImpl> callback3 = new ConvertingCallback<ConversationModel, ConversationImpl>(callback) {
			@Override
			public ConversationImpl convertDo(ConversationModel id) {
				UserSession.getInstance();
				// Delivers null when the model does not convert.
				return ConversationImpl.fromConversationModel(id,UserSession.getOpenId());
			}

			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);
			}
		};
		RpcLogger.log(TAG, "[RPC] getConv", callback3.getMid());
		ServiceLocator2.get(IDLConversationService.class).getByIdUnlimited(cid, callback3);
	}

    /**
     * A null or empty id list fails with "101002". A null reply converts to null, not to an empty
     * list.
     */
    public void listByIdsForCompensated2(List<String> ids, Callback<List<ConversationImpl>> callback) {
		if (ids != null && !ids.isEmpty()) {
            ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> callback3 = new
                    ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
				@Override
				public List<ConversationImpl> convertDo(List<ConversationModel> id) {
					if (id == null) {
						return null;
					}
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

			RpcLogger.log(TAG, "[RPC] listByIdsForCompensated", callback3.getMid());
            ServiceLocator2.get(IDLConversationService.class).listByIdsForCompensated(ids, callback3);
        } else {
            if (callback != null) {
                callback.onException("101002", "101002");
			}
		}
	}

	/**
	 * Lists members by role. Besides delivering them, this refreshes the local group nick cache
	 * and, for a full listing, the member cache.
	 */
	public void listMembers2(final String cid, final int role, final int count, final Callback<List<Member>> callback) {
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
		// onSuccess is overridden without calling super and delivers through deliverMembers
		// itself.
		ConvertingCallback<List<MemberRoleModel>, List<Member>> callback3 = new ConvertingCallback<List<MemberRoleModel>, List<Member>>(callback) {
			@Override
			public void onSuccess(List<MemberRoleModel> id) {
				List<MemberRole> roles = new ArrayList<MemberRole>();
				List<GroupNickObject> groupNicks = new ArrayList<GroupNickObject>();
                if (id != null && !id.isEmpty()) {
                    for (MemberRoleModel roleModel : id) {
						MemberRole memberRole = MemberRoleConverter.toMemberRole(cid, roleModel);
                        if (memberRole != null) {
                            roles.add(memberRole);
                            if (memberRole.mGroupNickObject != null) {
                                groupNicks.add(memberRole.mGroupNickObject);
                            }
                        }
                    }
					// Only role 0 with a count of at least 3000 replaces the cached members for
					// cid; every other request leaves them untouched.
					if(role==0 && count >= 3000){
						ManagerRegistry.getInstance().getMemberCache().updateMembers(cid, roles);
					}
                }
                // 本地更新群昵称数据
                GroupNickCache.getInstance().updateLocalGroupNicks(groupNicks, null, false);

                // Runs after the nick cache update, even when the reply was empty.
                MemberRoleConverter.deliverMembers(roles, true, callback);
            }

			@Override
			public void onException(String code, String reason) {
				super.onException(code, reason);

			}

			@Override
			public List<Member> convertDo(List<MemberRoleModel> id) {
				return null;
			}
		};
		RpcLogger.log(TAG, "[RPC] listMember", callback3.getMid());
		// 调用底层listMember接口
		ServiceLocator2.get(IDLConversationService.class).listMembers(cid, role, count, callback3);
	}

	/**
	 * An empty id fails through failInvalidId. ext is sent as given.
	 */
	public void updateExtension2(String cid, Map<String, String> ext, Callback<Void> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		ConvertingCallback<Void, Void> callback3 = new ConvertingCallback<Void, Void>(callback) {
			@Override
			public Void convertDo(Void id) {
				return null;
			}
		};
		RpcLogger.log(TAG, "[RPC] updateConvExt", callback3.getMid());
		ServiceLocator2.get(IDLConversationService.class).updateExtension(cid, ext, callback3);
	}

	/**
	 * Sends the same request as hideConversations; only the log tag and the empty-list message
	 * differ.
	 */
	public void hides2(List<String> cids, Callback<Void> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<Void, Void> callback3 = new ConvertingCallback<Void, Void>(callback) {
				@Override
				public Void convertDo(Void id) {
					return null;
				}
			};
			RpcLogger.log(TAG, "[RPC] hides", callback3.getMid());
			ServiceLocator2.get(IDLConversationService.class).hides(cids, callback3);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002");
			}
		}
	}

	public void hideConversations(List<String> cids, Callback<Void> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<Void, Void> callback3 = new ConvertingCallback<Void, Void>(callback) {
				@Override
				public Void convertDo(Void id) {
					return null;
				}
			};
			RpcLogger.log(TAG, "[RPC] hideCids", callback3.getMid());
			ServiceLocator2.get(IDLConversationService.class).hides(cids, callback3);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002 hide conversations must not empty");
			}
		}
	}
	/**
	 * A null or empty list fails with "101002"; conversations that do not convert are left out.
	 */
	public void getConversations(List<String> cids, Callback<List<ConversationImpl>> callback) {
		if (cids != null && !cids.isEmpty()) {
			ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> callback3 = new ConvertingCallback<List<ConversationModel>, List<ConversationImpl>>(callback) {
				@Override
				public List<ConversationImpl> convertDo(List<ConversationModel> id) {
					if (id == null) {
						return null;
					}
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
			RpcLogger.log(TAG, "[RPC] getConvs", callback3.getMid());
			ServiceLocator2.get(IDLConversationService.class).getByIds(cids, callback3);
		} else {
			if (callback != null) {
				callback.onException("101002", "101002");
			}
		}
	}

	/**
	 * Shared argument error for an empty conversation id; a null callback is ignored.
	 */
	public static void failInvalidId(Callback<?> callback) {
		if (callback != null) {
			callback.onException("101002", "101002 conversation id is empty");
		}
	}

	/**
	 * Changes a group icon. When customIconModel is null, one is built around groupIconLink;
	 * otherwise groupIconLink is not used.
	 */
	public void updateIcon(String cid, int groupIconType, String groupIconLink, SendMessageModel sendMessageModel, CustomIconModel customIconModel, final Callback<GroupIconObject> callback) {
		if (TextUtils.isEmpty(cid)) {
			failInvalidId(callback);
			return;
		}
		// Writes this id into the caller's sendMessageModel.
		if (sendMessageModel != null) {
			sendMessageModel.conversationId = cid;
		}
		final String conversationId = cid;
		ConvertingCallback<IconOptionModel, GroupIconObject> thisCallback = new ConvertingCallback<IconOptionModel, GroupIconObject>(callback) {
			@Override
			public GroupIconObject convertDo(IconOptionModel id) {
				// The reply is converted with the id from the request.
				return GroupIconObject.fromIconOption(conversationId, id);
			}
		};
		RpcLogger.log(TAG, "[RPC] updateIcon", thisCallback.getMid());

		IconOptionModel iconOptionModel = new IconOptionModel();
		iconOptionModel.type = groupIconType;

		if (customIconModel == null) {
			customIconModel = new CustomIconModel();
			customIconModel.customIconMediaId = groupIconLink;
		}
		iconOptionModel.customIcon = customIconModel;

		ServiceLocator2.get(IDLConversationService.class).updateIconOption(cid, iconOptionModel, sendMessageModel, thisCallback);
	}
}
