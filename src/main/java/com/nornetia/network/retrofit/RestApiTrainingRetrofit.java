/*
 * Implements the training REST interface on top of Retrofit. Each public method stores the
 * caller's listener in its own field, builds request parameters or a URL, and creates a
 * RestApiTrainingMapping proxy from the client held by mRestCore. It then hands the resulting
 * Call, with an anonymous ResponseInterface, to the inherited onAsyncResponse or onSyncResponse
 * helper. The callbacks turn the outcome into listener calls: a decoded body, a
 * RestApiBase.ResultCode chosen from the HTTP status for body-less endpoints, or a
 * GenericException built from either a status code with a StatusError or a Throwable. Every method
 * returns its Call so the caller can cancel it, and many callbacks stay silent once that Call
 * reports isCanceled. Callbacks read the listener field when they fire instead of capturing the
 * argument, so a later call of the same method changes which listener an earlier pending request
 * reports to.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;

import com.nornetia.model.ContentReport;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.StatusError;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.model.calendar.CalendarDayTrainingsList;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.training.AddElasticBandRequestParams;
import com.nornetia.model.training.AddTrainingExerciseRequestParams;
import com.nornetia.model.training.AddTrainingPartRequestParams;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.ReorderTrainingExercisesRequestParams;
import com.nornetia.model.training.ReorderTrainingPartsRequestParams;
import com.nornetia.model.training.SetElasticBandRequestParams;
import com.nornetia.model.training.SetTrainingPartRequestParams;
import com.nornetia.model.training.SetTrainingRequestParams;
import com.nornetia.model.training.SetTrainingSetRequestParams;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingDifficulty;
import com.nornetia.model.training.TrainingLocation;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingsList;
import com.nornetia.model.training.WodTimerTypesDefList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;

/**
 * Reaches mRestCore and the two response helpers through RestApiBaseRetrofit, whose nested
 * ResponseInterface appears here both unqualified and qualified; both spellings name the same
 * type.
 */
public class RestApiTrainingRetrofit extends RestApiBaseRetrofit implements RestApiTraining
{
	/**
	 * Each listener field is written only by the methods of one endpoint, with overloads of
	 * addTraining and setTraining sharing a field, and is read only by the callbacks those methods
	 * register. A field holds the most recent listener passed in, not one per request.
	 */
	private OnReportTrainingListener mOnReportTrainingListener;
	private OnGetSetTypesListener mOnGetSetTypesListener;
	private OnGetElasticBandsListener mOnGetElasticBandsListener;
	private OnAddElasticBandListener mOnAddElasticBandListener;
	private OnDeleteElasticBandListener mOnDeleteElasticBandListener;
	private OnSetElasticBandListener mOnSetElasticBandListener;
	private OnGetWodTimerTypesListener mOnGetWodTimerTypesListener;
	private OnGetActivityTypesListener mOnGetActivityTypesListener;
	private OnGetTrainingsListListener mOnGetTrainingsListListener;
	private OnGetCalendarTrainingsListListener mOnGetCalendarTrainingsListListener;
	private OnGetHistoricTrainingsListListener mOnGetHistoricTrainingsListListener;
	private OnGetTrainingListener mOnGetTrainingListener;
	private OnAddTrainingListener mOnAddTrainingListener;
	private OnDeleteTrainingListener mOnDeleteTrainingListener;
	private OnSetTrainingListener mOnSetTrainingListener;
	private OnGetTrainingPartsListener mOnGetTrainingPartsListener;
	private OnAddTrainingPartListener mOnAddTrainingPartListener;
	private OnSetTrainingPartListener mOnSetTrainingPartListener;
	private OnDeleteTrainingPartListener mOnDeleteTrainingPartListener;
	private OnReorderTrainingPartsListener mOnReorderTrainingPartsListener;
	private OnAddTrainingExerciseListener mOnAddTrainingExerciseListener;
	private OnDeleteTrainingExerciseListener mOnDeleteTrainingExerciseListener;
	private OnReorderTrainingExercisesListener mOnReorderTrainingExercisesListener;
	private OnReplaceTrainingExerciseListener mOnReplaceTrainingExerciseListener;
	private OnAddTrainingSetListener mOnAddTrainingSetListener;
	private OnDeleteTrainingSetListener mOnDeleteTrainingSetListener;
	private OnSetTrainingSetListener mOnSetTrainingSetListener;
	private OnAddTrainingDropSetListener mOnAddTrainingDropSetListener;
	private OnDeleteTrainingDropSetListener mOnDeleteTrainingDropSetListener;
	private OnSetTrainingDropSetListener mOnSetTrainingDropSetListener;
	private OnAddFavoriteTrainingListener mOnAddFavoriteTrainingListener;
	private OnRemoveFavoriteTrainingListener mOnRemoveFavoriteTrainingListener;

	/**
	 * The restCore argument goes to the superclass; every method below obtains its HTTP client
	 * through the inherited mRestCore field, sometimes with a user id and sometimes without.
	 */
	public RestApiTrainingRetrofit(RestCore restCore)
	{
		super(restCore);
	}

	/**
	 * Reports a training, wrapping reason in a ContentReport request body, and always goes through
	 * onAsyncResponse. Unlike most methods here, its callbacks do not check isCanceled, so the
	 * listener can still be called after the returned Call has been cancelled.
	 */
	@Override
	public Call reportTraining(OnReportTrainingListener l, String trainingId, ContentReportReason reason)
	{
		mOnReportTrainingListener = l;

		// A new RestApiTrainingMapping proxy is created from the client on every call; this class
		// keeps no proxy between requests.
		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.reportTraining(trainingId, new ContentReport(reason));
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				// Only 204 counts as success. For example, a 204 gives ResultCode.SUCCESS, while a
				// 200 that reaches onSuccessful is reported as ResultCode.ERROR through onResult
				// rather than through onFailure.
				mOnReportTrainingListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnReportTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnReportTrainingListener.onFailure(new GenericException(t));
			}
		});

		return call;
	}

	/**
	 * Fetches the set type definitions. The synchronous flag picks onSyncResponse when true and
	 * onAsyncResponse when false. Both branches register identical callbacks, so the listener sees
	 * the same results either way. Only the async helper also receives the client object.
	 */
	@Override
	public Call getSetTypes(OnGetSetTypesListener l, boolean synchronous)
	{
		mOnGetSetTypesListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<SetTypesDefList> call = api.getSetTypes();
		if (!synchronous)
		{
			onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<SetTypesDefList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, SetTypesDefList body)
				{
					// Once the returned Call is cancelled, the result is dropped: neither onResult
					// nor onFailure fires, so a caller that cancels must not wait for any
					// callback.
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		else
		{
			// Same three callbacks as the asynchronous branch, including the cancellation guard,
			// passed to onSyncResponse instead.
			onSyncResponse(call, new ResponseInterface<SetTypesDefList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, SetTypesDefList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetSetTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		return call;
	}

	/**
	 * Fetches the elastic band list using the same synchronous/asynchronous switch and
	 * cancellation guards as getSetTypes, delivering the decoded ElasticBandsList to the listener.
	 */
	@Override
	public Call getElasticBands(OnGetElasticBandsListener l, boolean synchronous)
	{
		mOnGetElasticBandsListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<ElasticBandsList> call = api.getElasticBands();
		if (!synchronous)
		{
			onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ElasticBandsList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, ElasticBandsList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		else
		{
			onSyncResponse(call, new ResponseInterface<ElasticBandsList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, ElasticBandsList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetElasticBandsListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		return call;
	}

	/**
	 * Creates an elastic band and always runs asynchronously. Every argument, including the
	 * caller-chosen tempId, is copied into an AddElasticBandRequestParams body. On success the
	 * listener gets the ElasticBand decoded from the response, unless the Call was cancelled
	 * first.
	 */
	@Override
	public Call addElasticBand(OnAddElasticBandListener l, String tempId, String name, String description, int color, String weight)
	{
		mOnAddElasticBandListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		AddElasticBandRequestParams requestParams = new AddElasticBandRequestParams();
		requestParams.tempId = tempId;
		requestParams.name = name;
		requestParams.description = description;
		requestParams.color = color;
		requestParams.weight = weight;

		Call<ElasticBand> call = api.addElasticBand(requestParams);
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ElasticBand>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, ElasticBand body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnAddElasticBandListener.onResult(body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnAddElasticBandListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnAddElasticBandListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
	}

	/**
	 * Deletes an elastic band identified in the mapping by elasticBandId, asynchronously and with
	 * cancellation guards. A 204 maps to SUCCESS and any other status reaching onSuccessful maps
	 * to ERROR.
	 */
	@Override
    public Call deleteElasticBand(OnDeleteElasticBandListener l, String elasticBandId)
    {
		mOnDeleteElasticBandListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteElasticBand(elasticBandId);
		onAsyncResponse(call, mRestCore.getClient(), new RestApiBaseRetrofit.ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnDeleteElasticBandListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnDeleteElasticBandListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnDeleteElasticBandListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
    }

	/**
	 * Updates an elastic band. The id goes to the mapping as its own argument, and name,
	 * description, color and weight go into the body; the body class here has no tempId
	 * assignment, unlike the add request. The updated ElasticBand from the response goes to the
	 * listener unless the Call was cancelled.
	 */
	@Override
	public Call setElasticBand(OnSetElasticBandListener l, String elasticBandId, String name, String description, int color, String weight)
	{
		mOnSetElasticBandListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		SetElasticBandRequestParams requestParams = new SetElasticBandRequestParams();
		requestParams.name = name;
		requestParams.description = description;
		requestParams.color = color;
		requestParams.weight = weight;

		Call<ElasticBand> call = api.setElasticBand(elasticBandId, requestParams);
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ElasticBand>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, ElasticBand body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnSetElasticBandListener.onResult(body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnSetElasticBandListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnSetElasticBandListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
	}

	/**
	 * Fetches the Wod timer type definitions with the same synchronous switch and cancellation
	 * guards as the other definition getters. The asynchronous branch spells out
	 * RestApiBaseRetrofit.ResponseInterface, which is the same type as the unqualified name used
	 * in the sync branch.
	 */
	@Override
    public Call getWodTimerTypes(OnGetWodTimerTypesListener l, boolean synchronous)
    {
		mOnGetWodTimerTypesListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<WodTimerTypesDefList> call = api.getWodTimerTypes();
		if (!synchronous)
		{
			onAsyncResponse(call, mRestCore.getClient(), new RestApiBaseRetrofit.ResponseInterface<WodTimerTypesDefList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, WodTimerTypesDefList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		else
		{
			onSyncResponse(call, new ResponseInterface<WodTimerTypesDefList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, WodTimerTypesDefList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetWodTimerTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		return call;
    }

	/**
	 * Fetches the activity type tree as an ActivityTypesRootList, choosing onSyncResponse or
	 * onAsyncResponse from the synchronous flag. Cancelled calls produce no callback in either
	 * mode.
	 */
	@Override
    public Call getActivityTypes(OnGetActivityTypesListener l, boolean synchronous)
    {
		mOnGetActivityTypesListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<ActivityTypesRootList> call = api.getActivityTypes();
		if (!synchronous)
		{
			onAsyncResponse(call, mRestCore.getClient(), new RestApiBaseRetrofit.ResponseInterface<ActivityTypesRootList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, ActivityTypesRootList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		else
		{
			onSyncResponse(call, new ResponseInterface<ActivityTypesRootList>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, ActivityTypesRootList body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetActivityTypesListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		return call;
    }

	/**
	 * Loads a generic list of trainings from a caller-supplied url, passed unchanged to the
	 * mapping, and always runs asynchronously. This is one of only two methods that forward the
	 * Pagination object to the listener along with the body, so callers can request further pages.
	 */
	@Override
	public Call getTrainingsList(OnGetTrainingsListListener l, String url)
    {
		mOnGetTrainingsListListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<GenericItemsList> call = api.getTrainingsList(url);
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<GenericItemsList>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, GenericItemsList body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingsListListener.onResult(pagination, body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingsListListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingsListListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
    }

	/**
	 * Loads a calendar view of trainings for one user, month and filter, all handed to the mapping
	 * as separate arguments. The Pagination value that onSuccessful receives is dropped; the
	 * listener gets only the CalendarDayTrainingsList.
	 */
	@Override
	public Call getCalendarTrainingsList(OnGetCalendarTrainingsListListener l, long userId, String month, String filter)
    {
		mOnGetCalendarTrainingsListListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<CalendarDayTrainingsList> call = api.getCalendarTrainingsList(userId, month, filter);
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<CalendarDayTrainingsList>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, CalendarDayTrainingsList body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetCalendarTrainingsListListener.onResult(body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetCalendarTrainingsListListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetCalendarTrainingsListListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
    }

	/**
	 * Loads a user's past trainings and, like getTrainingsList, passes Pagination on to the
	 * listener. The declared return type is Object, but the value returned is the Retrofit Call
	 * built below, so callers can still cast it to cancel.
	 */
	@Override
	public Object getHistoricTrainingsList(OnGetHistoricTrainingsListListener l, long userId, String filter, String url)
	{
		mOnGetHistoricTrainingsListListener = l;

		// A non-empty url is used exactly as given, and userId and filter are then ignored. Only a
		// null or empty url triggers building the default address from the user id.
		if (TextUtils.isEmpty(url))
		{
			// For example, with url empty, userId 42 and filter "f", the base is built from
			// "users", 42 and the "trainings" segment, and the next step adds a date parameter
			// with value "f". With filter empty, the base URL is used without the date parameter.
			url = NetworkUtils.getBaseServerUrl("users", userId, new String[]{"trainings"});

			if (!TextUtils.isEmpty(filter))
			{
				url = NetworkUtils.formatUrlParameters(url, "date", filter);
			}
		}

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<TrainingsList> call = api.getHistoricTrainingsList(url);
		onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<TrainingsList>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, TrainingsList body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetHistoricTrainingsListListener.onResult(pagination, body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetHistoricTrainingsListListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetHistoricTrainingsListListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
	}

	/**
	 * Fetches one training for a user, choosing the helper from the synchronous flag. Both
	 * branches keep the cancellation guard and hand the decoded Training to the listener.
	 */
	@Override
	public Call getTraining(OnGetTrainingListener l, long userId, String trainingId, boolean synchronous)
	{
		mOnGetTrainingListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Training> call = api.getTraining(userId, trainingId);
		if (!synchronous)
		{
			onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Training>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, Training body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		else
		{
			// Only the synchronous path registers the Call with saveNetworkGetRequest, and it does
			// so before onSyncResponse runs; the asynchronous path never calls it.
			saveNetworkGetRequest(call);

			onSyncResponse(call, new ResponseInterface<Training>()
			{
				@Override
				public void onSuccessful(int statusCode, Pagination pagination, Training body)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onResult(body);
					}
				}

				@Override
				public void onFailure(int statusCode, StatusError error)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onFailure(new GenericException(statusCode, error));
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					if ((call != null) && (!call.isCanceled()))
					{
						mOnGetTrainingListener.onFailure(new GenericException(t));
					}
				}
			});
		}
		return call;
	}

	/**
	 * Writes workoutId into the caller's params object as a decimal string, so 1234 becomes
	 * "1234", and then delegates to the two-argument overload. The caller's
	 * AddTrainingRequestParams instance stays modified after this returns.
	 */
	@Override
	public Call addTraining(OnAddTrainingListener l, long workoutId, AddTrainingRequestParams params, long userId)
	{
		params.workoutId = Long.toString(workoutId);
		return addTraining(l, params, userId);
	}

	/**
	 * Creates a training asynchronously from the given params. The mapping proxy comes from the
	 * default client, while onAsyncResponse is given the client for userId. The callbacks have no
	 * cancellation guard, and a success delivers the TrainingPreview body.
	 */
	@Override
    public Call addTraining(OnAddTrainingListener l, AddTrainingRequestParams params, long userId)
    {
		mOnAddTrainingListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<TrainingPreview> call = api.addTraining(params);
		onAsyncResponse(call, mRestCore.getClient(userId), new ResponseInterface<TrainingPreview>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, TrainingPreview body)
			{
				mOnAddTrainingListener.onResult(body);
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
    }

	/**
	 * Deletes a training and always goes through onSyncResponse, with no isCanceled check in its
	 * callbacks. Only a 204 is reported as SUCCESS.
	 */
	@Override
    public Call deleteTraining(OnDeleteTrainingListener l, String trainingId)
    {
		mOnDeleteTrainingListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteTraining(trainingId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnDeleteTrainingListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnDeleteTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnDeleteTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
    }

	/**
	 * Changes only the state. Every other object argument of the full overload is null, and
	 * isAutoCanceled is passed as false.
	 */
	@Override
    public Call setTraining(OnSetTrainingListener l, String trainingId, ContentState state, long userId)
    {
	    return setTraining(l, trainingId, state, null, null, null, null, null, null, null, null, null, null, null, false, null, userId);
    }

	/**
	 * Changes the state together with the start time; startedAt goes into the ninth argument slot
	 * of the full overload and all other optional values are null or false.
	 */
	@Override
    public Call setTraining(OnSetTrainingListener l, String trainingId, ContentState state, DateTime startedAt, long userId)
    {
	    return setTraining(l, trainingId, state, null, null, null, null, null, startedAt, null, null, null, null, null, false, null, userId);
    }

	/**
	 * Renames a training or changes its description, leaving state and every other optional field
	 * null.
	 */
	@Override
    public Call setTraining(OnSetTrainingListener l, String trainingId, String name, String description, long userId)
    {
		return setTraining(l, trainingId, null, null, null, null, null, null, null, name, description, null, null, null, false, null, userId);
    }

	/**
	 * Forwards partsRestTime into the last string slot of the full overload; every other object
	 * argument is null.
	 */
	@Override
    public Call setTraining(OnSetTrainingListener l, String trainingId, String partsRestTime, boolean isAutoCanceled, long userId)
    {
	    return setTraining(l, trainingId, null, null, null, null, null, null, null, null, null, null, null, null, false, partsRestTime, userId);
    }

	/**
	 * Copies each argument into a SetTrainingRequestParams body and sends it through
	 * onSyncResponse with a client obtained for userId. The callbacks check no cancellation, and a
	 * success returns the updated Training. The convenience overloads above all end here, so a
	 * field added to the body must be threaded through them too.
	 */
	@Override
    public Call setTraining(OnSetTrainingListener l, String trainingId, ContentState state, String duration, TrainingDifficulty difficulty, TrainingLocation location, String isFavorite, String updateNextWorkouts,
                            DateTime startedAt, String name, String description, String energy, String date, DateTime datetime, boolean isAutoCanceled, String partsRestTime, long userId)
    {
		mOnSetTrainingListener = l;

		SetTrainingRequestParams requestParams = new SetTrainingRequestParams();

		requestParams.state = state;
		requestParams.difficulty = difficulty;
		requestParams.duration = duration;
		requestParams.location = location;
		requestParams.name = name;
		requestParams.description = description;
		requestParams.energy = energy;
		requestParams.startedAt = startedAt;
		requestParams.date = date;
		requestParams.datetime = datetime;
		requestParams.partsRestTime = partsRestTime;
		// Boolean.toString yields "true" or "false", so isAutoCanceled is never null in this
		// request even when every other field is null.
		requestParams.isAutoCanceled = Boolean.toString(isAutoCanceled);
		requestParams.isFavorite = isFavorite;
		requestParams.updateNextWorkouts = updateNextWorkouts;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Training> call = api.setTraining(trainingId, requestParams);
		onSyncResponse(call, new ResponseInterface<Training>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Training body)
			{
				mOnSetTrainingListener.onResult(body);
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnSetTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnSetTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
    }

	/**
	 * A second full update that fills distance, isMeters, steps and activityId, which the other
	 * full overload never sets, while leaving difficulty, location, startedAt, partsRestTime,
	 * isAutoCanceled, isFavorite and updateNextWorkouts unassigned. It shares
	 * mOnSetTrainingListener and the same mapping method with the other overloads.
	 */
	@Override
	public Call setTraining(OnSetTrainingListener l, String trainingId, ContentState state, String duration, String name, String date, DateTime datetime, String distance, String isMeters, String energy, String description, String steps, String activityId, long userId)
	{
		mOnSetTrainingListener = l;

		SetTrainingRequestParams requestParams = new SetTrainingRequestParams();

		requestParams.state = state;
		requestParams.duration = duration;
		requestParams.name = name;
		requestParams.date = date;
		requestParams.datetime = datetime;
		requestParams.distance = distance;
		requestParams.isMeters = isMeters;
		requestParams.energy = energy;
		requestParams.description = description;
		requestParams.steps = steps;
		requestParams.activityId = activityId;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Training> call = api.setTraining(trainingId, requestParams);
		onSyncResponse(call, new ResponseInterface<Training>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Training body)
			{
				mOnSetTrainingListener.onResult(body);
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnSetTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnSetTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Fetches a training's parts. There is no synchronous flag: this always registers the Call
	 * with saveNetworkGetRequest and then runs it through onSyncResponse. The callbacks still drop
	 * results once the Call is cancelled.
	 */
	@Override
	public Call getTrainingPartsList(OnGetTrainingPartsListener l, long userId, String trainingId)
	{
		mOnGetTrainingPartsListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<TrainingPartsList> call = api.getTrainingPartsList(userId, trainingId);
		saveNetworkGetRequest(call);

		onSyncResponse(call, new ResponseInterface<TrainingPartsList>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, TrainingPartsList body)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingPartsListener.onResult(body);
				}
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingPartsListener.onFailure(new GenericException(statusCode, error));
				}
			}

			@Override
			public void onFailure(Throwable t)
			{
				if ((call != null) && (!call.isCanceled()))
				{
					mOnGetTrainingPartsListener.onFailure(new GenericException(t));
				}
			}
		});
		return call;
	}

	/**
	 * Adds a part to a training through onSyncResponse with the userId client. A null type is sent
	 * as a null type field instead of throwing; otherwise the value comes from type.getType(). The
	 * listener receives the TrainingPart from the response.
	 */
	@Override
	public Call addTrainingPart(OnAddTrainingPartListener l, String trainingId, String tempId, TrainingPartType type, String name, long userId)
	{
		mOnAddTrainingPartListener = l;

		AddTrainingPartRequestParams requestParams = new AddTrainingPartRequestParams();
		requestParams.tempId = tempId;
		requestParams.type = (type != null) ? type.getType() : null;
		requestParams.name = name;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<TrainingPart> call = api.addTrainingPart(trainingId, requestParams);
		onSyncResponse(call, new ResponseInterface<TrainingPart>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, TrainingPart body)
			{
				mOnAddTrainingPartListener.onResult(body);
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddTrainingPartListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddTrainingPartListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Sends the caller's SetTrainingPartRequestParams unchanged, with training and part ids passed
	 * to the mapping separately, and returns the updated TrainingPart.
	 */
	@Override
	public Call setTrainingPart(OnSetTrainingPartListener l, String trainingId, String partId, SetTrainingPartRequestParams params, long userId)
	{
		mOnSetTrainingPartListener = l;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<TrainingPart> call = api.setTrainingPart(trainingId, partId, params);
		onSyncResponse(call, new ResponseInterface<TrainingPart>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, TrainingPart body)
			{
				mOnSetTrainingPartListener.onResult(body);
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnSetTrainingPartListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnSetTrainingPartListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Deletes one part of a training synchronously; only 204 maps to SUCCESS, and the callbacks
	 * have no cancellation guard.
	 */
	@Override
	public Call deleteTrainingPart(OnDeleteTrainingPartListener l, String trainingId, String partId)
	{
		mOnDeleteTrainingPartListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteTrainingPart(trainingId, partId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnDeleteTrainingPartListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnDeleteTrainingPartListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnDeleteTrainingPartListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Reorders a training's parts by sending idsList as the id field, in the caller's order and
	 * without copying or validation here. Success requires status 200, unlike the deletes, which
	 * need 204; a 204 reply here would be reported as ERROR.
	 */
	@Override
	public Call reorderTrainingParts(OnReorderTrainingPartsListener l, String trainingId, ArrayList<String> idsList)
	{
		mOnReorderTrainingPartsListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		ReorderTrainingPartsRequestParams requestParams = new ReorderTrainingPartsRequestParams();
		requestParams.id = idsList;

		Call<Void> call = api.reorderTrainingParts(trainingId, requestParams);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnReorderTrainingPartsListener.onResult(((statusCode == 200) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnReorderTrainingPartsListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnReorderTrainingPartsListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Adds an exercise to a part with the userId client. The numeric exerciseId and the string
	 * restTime and nbSets form the body. Only 201 maps to SUCCESS, so a 200 would be reported as
	 * ERROR.
	 */
	@Override
	public Call addTrainingExercise(OnAddTrainingExerciseListener l, String trainingId, String partId, long exerciseId, String restTime, String nbSets, long userId)
	{
		mOnAddTrainingExerciseListener = l;

		AddTrainingExerciseRequestParams requestParams = new AddTrainingExerciseRequestParams();
		requestParams.exerciseId = exerciseId;
		requestParams.restTime = restTime;
		requestParams.nbSets = nbSets;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Void> call = api.addTrainingExercise(trainingId, partId, requestParams);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnAddTrainingExerciseListener.onResult(((statusCode == 201) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddTrainingExerciseListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddTrainingExerciseListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Removes one exercise from a part; exerciseId goes to the mapping together with the training
	 * and part ids, and only 204 counts as SUCCESS.
	 */
	@Override
	public Call deleteTrainingExercise(OnDeleteTrainingExerciseListener l, String trainingId, String partId, long exerciseId)
	{
		mOnDeleteTrainingExerciseListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteTrainingExercise(trainingId, partId, exerciseId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnDeleteTrainingExerciseListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnDeleteTrainingExerciseListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnDeleteTrainingExerciseListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Reorders the exercises of one part using the same id-list body shape as
	 * reorderTrainingParts; status 200 is the only success.
	 */
	@Override
	public Call reorderTrainingExercises(OnReorderTrainingExercisesListener l, String trainingId, String partId, ArrayList<String> idsList)
	{
		mOnReorderTrainingExercisesListener = l;

		ReorderTrainingExercisesRequestParams requestParams = new ReorderTrainingExercisesRequestParams();
		requestParams.id = idsList;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.reorderTrainingExercises(trainingId, partId, requestParams);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnReorderTrainingExercisesListener.onResult(((statusCode == 200) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnReorderTrainingExercisesListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnReorderTrainingExercisesListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Swaps one exercise for another inside a part. Both ids are mapping arguments and no body is
	 * built; only 200 maps to SUCCESS.
	 */
	@Override
	public Call replaceTrainingExercise(OnReplaceTrainingExerciseListener l, String trainingId, String partId, long oldExerciseId, long newExerciseId)
	{
		mOnReplaceTrainingExerciseListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.replaceTrainingExercise(trainingId, partId, oldExerciseId, newExerciseId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnReplaceTrainingExerciseListener.onResult(((statusCode == 200) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnReplaceTrainingExerciseListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnReplaceTrainingExerciseListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Adds a set to a part with no request body, using the userId client. Only 201 is treated as
	 * SUCCESS.
	 */
	@Override
	public Call addTrainingSet(OnAddTrainingSetListener l, String trainingId, String partId, long userId)
	{
		mOnAddTrainingSetListener = l;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Void> call = api.addTrainingSet(trainingId, partId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnAddTrainingSetListener.onResult(((statusCode == 201) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddTrainingSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddTrainingSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Deletes the set at setIndex within a part; the index goes to the mapping as given, and only
	 * 204 is treated as SUCCESS.
	 */
	@Override
	public Call deleteTrainingSet(OnDeleteTrainingSetListener l, String trainingId, String partId, int setIndex)
	{
		mOnDeleteTrainingSetListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteTrainingSet(trainingId, partId, setIndex);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnDeleteTrainingSetListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnDeleteTrainingSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnDeleteTrainingSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Updates one set. Unlike the other endpoints, this method builds the full URL itself and
	 * passes it to the mapping. The same value arguments are written either as real values or as
	 * suggested values depending on isSuggested.
	 */
	@Override
	public Call setTrainingSet(OnSetTrainingSetListener l, String trainingId, String partId, int setIndex, long exerciseId, String nbReps,
							   String time, String distance, String isMeters, String energy, String weight, String bandId, String restTime,
							   SetType type, String isUnilateral, String delay, String notes, String applyAll, boolean isSuggested, long userId)
	{
		mOnSetTrainingSetListener = l;

		// The path starts from the "users" root with "me", "trainings", the training id and
		// "parts", then appends the part id as its own segment.
		String baseUrl = NetworkUtils.getBaseServerUrl("users", new String[]{"me", "trainings", trainingId, "parts"});
		baseUrl = NetworkUtils.formatUrlPath(baseUrl, partId);

		// Sets of a specific exercise live under the exercise path
		if (exerciseId != -1)
		{
			// An exerciseId of -1 means the set belongs to the part directly, and the exercise
			// segments are skipped.
			baseUrl = NetworkUtils.formatUrlPath(baseUrl, "exercises");
			baseUrl = NetworkUtils.formatUrlPath(baseUrl, exerciseId);
		}

		// With partId "p", exerciseId 7 and setIndex 2, the segments after "parts" are p,
		// exercises, 7, sets, 2. With exerciseId -1 they are p, sets, 2.
		String url = NetworkUtils.formatUrlPath(baseUrl, "sets");
		url = NetworkUtils.formatUrlPath(url, setIndex);

		SetTrainingSetRequestParams requestParams = new SetTrainingSetRequestParams();

		// These three fields are sent in both modes; only the nine value fields below depend on
		// isSuggested.
		requestParams.restTime = restTime;
		requestParams.setType = type;
		requestParams.applyAll = applyAll;

		// Exactly one group of nine fields is filled. For example, with isSuggested true, nbReps
		// "10" goes into suggestedNbReps and nbReps itself stays unassigned.
		if (!isSuggested)
		{
			requestParams.nbReps = nbReps;
			requestParams.time = time;
			requestParams.weight = weight;
			requestParams.bandId = bandId;
			requestParams.distance = distance;
			requestParams.energy = energy;
			requestParams.isMeters = isMeters;
			requestParams.isUnilateral = isUnilateral;
			requestParams.delay = delay;
		}
		else
		{
			requestParams.suggestedNbReps = nbReps;
			requestParams.suggestedTime = time;
			requestParams.suggestedWeight = weight;
			requestParams.suggestedBandId = bandId;
			requestParams.suggestedDistance = distance;
			requestParams.suggestedEnergy = energy;
			requestParams.suggestedIsMeters = isMeters;
			requestParams.suggestedIsUnilateral = isUnilateral;
			requestParams.suggestedDelay = delay;
		}

		// notes is only assigned when provided, so a null argument leaves the freshly created
		// body's notes field as it was initialised.
		if (notes != null)
		{
			requestParams.notes = notes;
		}

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Void> call = api.setTrainingSet(url, requestParams);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				// This listener's onResult takes no argument: any status that reaches onSuccessful
				// counts as success here, unlike the endpoints that compare the status with a
				// specific code.
				mOnSetTrainingSetListener.onResult();
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnSetTrainingSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnSetTrainingSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Adds a drop set under one set of an exercise. The mapping takes exerciseId before setIndex,
	 * the reverse of this method's parameter order, so the arguments are reordered on the way in.
	 * Only 201 counts as SUCCESS.
	 */
	@Override
	public Call addTrainingDropSet(OnAddTrainingDropSetListener l, String trainingId, String partId, int setIndex, long exerciseId, long userId)
	{
		mOnAddTrainingDropSetListener = l;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Void> call = api.addTrainingDropSet(trainingId, partId, exerciseId, setIndex);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnAddTrainingDropSetListener.onResult(((statusCode == 201) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddTrainingDropSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddTrainingDropSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Deletes one drop set, located by part, exercise, set index and drop-set index, in that
	 * mapping order; only 204 counts as SUCCESS.
	 */
	@Override
	public Call deleteTrainingDropSet(OnDeleteTrainingDropSetListener l, String trainingId, String partId, int setIndex, long exerciseId, int dropSetIndex)
	{
		mOnDeleteTrainingDropSetListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.deleteTrainingDropSet(trainingId, partId, exerciseId, setIndex, dropSetIndex);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnDeleteTrainingDropSetListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnDeleteTrainingDropSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnDeleteTrainingDropSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Updates one drop set. Only repetitions, weight and band are carried, as real or suggested
	 * values depending on isSuggested, while applyAll is sent in both modes. The mapping receives
	 * exerciseId, setIndex and dropSetIndex in that order, and success is reported through the
	 * no-argument onResult.
	 */
	@Override
	public Call setTrainingDropSet(OnSetTrainingDropSetListener l, String trainingId, String partId, int setIndex, int dropSetIndex, long exerciseId, String nbReps, String weight, String bandId, String applyAll, boolean isSuggested, long userId)
	{
		mOnSetTrainingDropSetListener = l;

		SetTrainingSetRequestParams requestParams = new SetTrainingSetRequestParams();

		if (!isSuggested)
		{
			requestParams.nbReps = nbReps;
			requestParams.weight = weight;
			requestParams.bandId = bandId;
		}
		else
		{
			requestParams.suggestedNbReps = nbReps;
			requestParams.suggestedWeight = weight;
			requestParams.suggestedBandId = bandId;
		}
		requestParams.applyAll = applyAll;

		RestApiTrainingMapping api = mRestCore.getClient(userId).create(RestApiTrainingMapping.class);
		Call<Void> call = api.setTrainingDropSet(trainingId, partId, exerciseId, setIndex, dropSetIndex, requestParams);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnSetTrainingDropSetListener.onResult();
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnSetTrainingDropSetListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnSetTrainingDropSetListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Marks a training as a favourite for a user, with no request body and through onSyncResponse.
	 * Only 204 counts as SUCCESS.
	 */
	@Override
	public Call addFavoriteTraining(OnAddFavoriteTrainingListener l, long userId, String trainingId)
	{
		mOnAddFavoriteTrainingListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.addFavoriteTraining(userId, trainingId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnAddFavoriteTrainingListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnAddFavoriteTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnAddFavoriteTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}

	/**
	 * Removes a training from a user's favourites, mirroring addFavoriteTraining: no body,
	 * synchronous helper, and only 204 maps to SUCCESS.
	 */
	@Override
	public Call removeFavoriteTraining(OnRemoveFavoriteTrainingListener l, long userId, String trainingId)
	{
		mOnRemoveFavoriteTrainingListener = l;

		RestApiTrainingMapping api = mRestCore.getClient().create(RestApiTrainingMapping.class);
		Call<Void> call = api.removeFavoriteTraining(userId, trainingId);
		onSyncResponse(call, new ResponseInterface<Void>()
		{
			@Override
			public void onSuccessful(int statusCode, Pagination pagination, Void body)
			{
				mOnRemoveFavoriteTrainingListener.onResult(((statusCode == 204) ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
			}

			@Override
			public void onFailure(int statusCode, StatusError error)
			{
				mOnRemoveFavoriteTrainingListener.onFailure(new GenericException(statusCode, error));
			}

			@Override
			public void onFailure(Throwable t)
			{
				mOnRemoveFavoriteTrainingListener.onFailure(new GenericException(t));
			}
		});
		return call;
	}
}
