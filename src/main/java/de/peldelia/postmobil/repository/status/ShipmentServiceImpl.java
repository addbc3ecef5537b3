/*
 * Tracks letters and parcels. Stored ShipmentItem rows are marked pending, saved and refreshed by
 * asynchronous Retrofit calls to the letter or parcel API. Their callbacks save the mapped result
 * and post sticky EventBus events: a LongHolder with the row id on a result, a StringHolder with
 * the shipment id when the type stays open, and a RequestErrorHolder on errors. getShipment finds
 * or creates a row for a requested id, while getShipments reloads rows and refreshes stale ones.
 * earlierStatus lets removePending restore or delete a row after a failed request, and
 * badRequestIds turns a later letter error into BAD_REQUEST.
 */
package de.peldelia.postmobil.repository.status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.peldelia.postmobil.repository.dao.ShipmentItemDao;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.NetworkChecker;
import de.peldelia.postmobil.repository.util.model.LongHolder;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder.RequestError;
import de.peldelia.postmobil.repository.util.model.StringHolder;

import io.swagger.client.api.LetterShipmentApi;
import io.swagger.client.api.ParcelShipmentApi;
import io.swagger.client.model.LetterShipment;
import io.swagger.client.model.ParcelShipment;
import io.swagger.client.model.ShipmentEvent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

class ShipmentServiceImpl implements ShipmentService {
	/**
	 * Thirty minutes, 1,800,000 ms; getShipments refetches undelivered rows whose last update
	 * request is older than this.
	 */
	private static final long STALE_AFTER_MILLIS = TimeUnit.MINUTES.toMillis(30);

	/**
	 * Format of the shipment date sent to the letter API: year-month-day.
	 */
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

	private ShipmentListener listener;
	private final LetterShipmentApi letterApi;
	private final ParcelShipmentApi parcelApi;
	private final EventBus eventBus;
	private final ShipmentItemDao shipmentDao;

	private final NetworkChecker networkChecker;
	// shipment ids the parcel service rejected with 400
	private final Set<String> badRequestIds;
	// the status each stored shipment had before a refresh set it to pending, by item id
	private final Map<Long, DeliveryStatus> earlierStatus;

	@Inject
	ShipmentServiceImpl(LetterShipmentApi letterShipmentApi,
						ParcelShipmentApi parcelShipmentApi, EventBus eventBus,
						ShipmentItemDao shipmentDao, NetworkChecker networkChecker) {
		letterApi = letterShipmentApi;
		parcelApi = parcelShipmentApi;
		this.eventBus = eventBus;
		this.shipmentDao = shipmentDao;
		this.networkChecker = networkChecker;
		badRequestIds = new HashSet<>();
		earlierStatus = new HashMap<>();
		this.shipmentDao.setLimit(100);
	}

	@Override
	public ShipmentItem getShipment(final String shipmentId, Date shipmentDate) {

		// Without a network nothing is read or written; the caller gets null and a sticky
		// NO_INTERNET event.
		if (!networkChecker.isNetworkAvailable()) {
			eventBus.postSticky(new RequestErrorHolder(RequestError.NO_INTERNET));
			return null;
		}

		ShipmentItem item = findStored(shipmentId, shipmentDate);
		ShipmentType type;

		// A stored row keeps its type; otherwise the type is guessed from the id and a pending
		// placeholder row is saved at once, so the item has an id for earlierStatus and later
		// saves.
		if (null != item) {
			type = item.getType();
		} else {
			type = guessType(shipmentId);
			item = createPlaceholder(shipmentId, type);
		}

		// A given date replaces the stored one; a null date leaves the stored date unchanged.
		if (null != shipmentDate) {
			item.setShipmentDate(new DateTime(shipmentDate));
		}

		// Pending status marks the item for removal if the request then fails, unless it had a
		// result before.
		earlierStatus.put(item.getId(), item.getStatus());
		item.setStatus(DeliveryStatus.STATUS_PENDING);
		save(item);

		// A new lookup clears an earlier 400 mark for this id; a parcel 400 in this round sets it
		// again.
		badRequestIds.remove(shipmentId);

		// A letter without a shipment date sends no request, so the row is returned and stays
		// pending; other types, UNKNOWN included, try the parcel API first.
		if (ShipmentType.BRIEF == type) {
			if (null != item.getShipmentDate()) {
				fetchLetter(item);
			}
		} else {
			fetchParcel(item);
		}

		return item;
	}

	@Override
	public List<ShipmentItem> getShipments(long... ids) {
		List<ShipmentItem> items = shipmentDao.findByIds(ids);

		// With no ids nothing is refreshed, saved or reported, and the DAO's result is returned as
		// is.
		if (0 < ids.length) {
			for (ShipmentItem item : items) {
				long now = System.currentTimeMillis();
				Date lastRequestTime = item.getLastUpdateRequest().toDate();
				long diff = now - lastRequestTime.getTime();

				// Example: an undelivered row last requested 45 minutes ago gives diff 2,700,000 >
				// 1,800,000, so it is set pending and refetched; delivered rows are never
				// refetched.
				if (item.getStatus() != DeliveryStatus.DELIVERED && diff > STALE_AFTER_MILLIS) {
					earlierStatus.put(item.getId(), item.getStatus());
					item.setStatus(DeliveryStatus.STATUS_PENDING);
					if (item.getType() == ShipmentType.BRIEF) {
						if (null != item.getShipmentDate()) {
							fetchLetter(item);
						}
					} else {
						fetchParcel(item);
					}
				}

				// Every loaded row, stale or not, gets its interaction time stamped, is saved and
				// is passed to the listener synchronously.
				item.setLastUserInteraction(new DateTime());
				save(item);

				if (null != listener) {
					listener.onShipmentChanged(item);
				}
			}
		}

		return items;
	}

	@Override
	public void setListener(ShipmentListener listener) {
		this.listener = listener;
	}

	private void fetchLetter(final ShipmentItem item) {
		Timber.d("createLetter with NR:%s DATE:%s", item.getShipmentID(), item.getShipmentDate());
		// The shipment date must be set because it is formatted here; both callers check it before
		// calling.
		Call<LetterShipment> shipment =
				letterApi.getLetterShipment(item.getShipmentID(), "de",
						DATE_FORMAT.print(item.getShipmentDate()));

		shipment.enqueue(new Callback<LetterShipment>() {
			@Override
			public void onResponse(Call<LetterShipment> call,
						Response<LetterShipment> response) {
				if (response.isSuccessful()) {
					LetterShipment letterShipment = response.body();
					// The result is a new ShipmentItem carrying the requested item's row id and
					// type; after saving, the duplicate check removes a dateless row with the same
					// number.
					ShipmentItem letterItem = toLetterItem(letterShipment,
							item.getShipmentDate().toDate(), item);
					letterItem.setType(ShipmentType.BRIEF);
					StatusCodeMapper.updateStatus(letterItem);
					save(letterItem);
					removeDuplicate(letterItem);
					eventBus.postSticky(new LongHolder(letterItem.getId()));
				} else if (response.code() == 404) {
					// A 404 still counts as a result: the error body's JSON fields are copied onto
					// the item, which is kept with status UNKNOWN. Gson reads JSON numbers in a
					// Map<String, Object> as Double, so a statusCode of 5 becomes "5.0".
					try {
						Type type = new TypeToken<Map<String, Object>>() {
						}.getType();
						String string = response.errorBody().string();
						Map<String, Object> map = new Gson().fromJson(string, type);

						if (map != null && map.get("statusDisplayText") != null) {
							item.setStatusDisplayText(map.get("statusDisplayText").toString());
						}

						if (map != null && map.get("statusCode") != null) {
							item.setStatusCode(map.get("statusCode").toString());
						}
					} catch (IOException | JsonParseException e) {
						Timber.e(e, "Could not parse error body");
					}
					// Parse errors are only logged; the item is still marked UNKNOWN, stamped and
					// saved, so it counts as fresh for the next 30 minutes.
					item.setStatus(DeliveryStatus.UNKNOWN);
					StatusCodeMapper.updateStatus(item);
					item.setLastUpdateRequest(new DateTime());
					save(item);
					removeDuplicate(item);
					eventBus.postSticky(new LongHolder(item.getId()));
				} else {
					Timber.e("Unexpected error code during letterShipment call: %s - %s",
							response.code(), response.message());
					removePending(item);
					// Example: the parcel API answered 400 for this id and the letter API then
					// answers 500; the stored mark still yields BAD_REQUEST.
					if (response.code() == 400 || badRequestIds.contains(item.getShipmentID())) {
						eventBus.postSticky(new RequestErrorHolder(RequestError.BAD_REQUEST));
					} else {
						eventBus.postSticky(new RequestErrorHolder(RequestError.GENERAL_ERROR));
					}
				}
			}

			@Override
			public void onFailure(Call<LetterShipment> call,
						Throwable throwable) {
				// Transport errors and cancelled calls both land here and are handled alike.
				Timber.e(throwable, "Error during letterShipment call");
				removePending(item);
				eventBus.postSticky(new RequestErrorHolder(RequestError.GENERAL_ERROR));
			}
		});
	}

	private void fetchParcel(final ShipmentItem item) {
		Timber.d("createLetter with NR:%s", item.getShipmentID());
		Call<ParcelShipment> shipment =
				parcelApi.getParcelShipment(item.getShipmentID(), "de", null);

		shipment.enqueue(new Callback<ParcelShipment>() {
			@Override
			public void onResponse(Call<ParcelShipment> call,
							Response<ParcelShipment> response) {
				// A parcel result is always stored as PAKET, even when the id was guessed UNKNOWN.
				if (response.isSuccessful()) {
					ParcelShipment parcelShipment = response.body();
					ShipmentItem parcelItem = toParcelItem(parcelShipment, item);
					parcelItem.setType(ShipmentType.PAKET);
					save(parcelItem);
					eventBus.postSticky(new LongHolder(parcelItem.getId()));
				} else if (response.code() == 400) {
					badRequestIds.add(item.getShipmentID());
					if (null != item.getShipmentDate()) {
						fetchLetter(item);
					} else {
						eventBus.postSticky(new StringHolder(item.getShipmentID()));
					}
				} else if (response.code() == 404) {
					// An id with no letter or parcel pattern, e.g. "12345", is retried as a letter
					// or posted as a StringHolder; a recognised id, e.g. one starting with "C", is
					// kept as a parcel with status UNKNOWN.
					if (guessType(item.getShipmentID()) == ShipmentType.UNKNOWN) {
						if (null != item.getShipmentDate()) {
							fetchLetter(item);
						} else {
							eventBus.postSticky(new StringHolder(item.getShipmentID()));
						}
					} else {
						item.setStatus(DeliveryStatus.UNKNOWN);
						item.setLastUpdateRequest(new DateTime());
						item.setType(ShipmentType.PAKET);
						save(item);
						eventBus.postSticky(new LongHolder(item.getId()));
					}
				} else {
					Timber.e("Unexpected error code during letterShipment call: %s - %s",
							response.code(), response.message());
					// Any other code undoes the pending state and reports GENERAL_ERROR.
					removePending(item);
					eventBus.postSticky(new RequestErrorHolder(RequestError.GENERAL_ERROR));
				}
			}

			@Override
			public void onFailure(Call<ParcelShipment> call, Throwable throwable) {
				Timber.e(throwable, "Error during parcelShipment call");
				removePending(item);
				eventBus.postSticky(new RequestErrorHolder(RequestError.GENERAL_ERROR));
			}
		});
	}

	private void removePending(ShipmentItem item) {
		// A stored shipment with earlier results gets its earlier status back and survives a
		// failed refresh; only a placeholder that never had a result is deleted.
		DeliveryStatus earlier = earlierStatus.remove(item.getId());
		// The map entry is removed either way. Example: a new placeholder was pending before its
		// request, so earlier is STATUS_PENDING and the row is deleted; a row that was
		// DELIVERY_PENDING gets that status back.
		if (null != earlier && earlier != DeliveryStatus.STATUS_PENDING) {
			item.setStatus(earlier);
			save(item);
		} else if (item.getStatus() == DeliveryStatus.STATUS_PENDING) {
			shipmentDao.delete(item);
		}
	}

	private void removeDuplicate(ShipmentItem item) {
		// Deletes another stored row with the same shipment number and no shipment date, so the
		// dated letter row is the one left; the item itself is never deleted because its own id is
		// excluded.
		ShipmentItem duplicate = findStored(item.getShipmentID(), null);
		if (null != duplicate && !duplicate.getId().equals(item.getId()) &&
				null == duplicate.getShipmentDate()) {
			shipmentDao.delete(duplicate);
		}
	}

	private void save(final ShipmentItem item) {
		shipmentDao.save(item);
	}

	private ShipmentItem findStored(String shipmentId, Date shipmentDate) {
		// An exact number-and-date match wins; otherwise any row with the number is used, except
		// that a letter is not matched when no date was given. A given date with no exact match
		// can therefore reuse a row stored under another date.
		ShipmentItem item = shipmentDao.findByShipmentIdAndDate(shipmentId, shipmentDate);

		if (null == item) {
			item = shipmentDao.findByShipmentId(shipmentId);
			if (null != item && item.getType() == ShipmentType.BRIEF && null == shipmentDate) {
				item = null;
			}
		}

		return item;
	}

	private ShipmentItem createPlaceholder(final String shipmentId, final ShipmentType type) {
		ShipmentItem item =
				new ShipmentItem(null, shipmentId, type, DeliveryStatus.STATUS_PENDING,
						new ArrayList<DateTime>(), new TreeMap<DateTime, String>(), null,
						type == ShipmentType.BRIEF ? "letter" : "parcel",
						new DateTime(), new DateTime(), "");

		// The placeholder is saved first and then reloaded by the returned id, so the returned
		// object carries the id the DAO assigned; it has no shipment date and no events.
		long id = shipmentDao.save(item);
		return shipmentDao.findByIds(new long[]{id}).get(0);
	}

	private ShipmentItem toLetterItem(LetterShipment letterShipment, Date shipmentDate,
									ShipmentItem item) {
		// Status is DELIVERED when the API reports delivery, else DELIVERY_PENDING; events stay
		// empty, and the shipment date comes from the request rather than the response.
		ShipmentItem newShipment =
			new ShipmentItem(item.getId(), letterShipment.getShipmentNumber(), item.getType(),
					letterShipment.getDelivered() ? DeliveryStatus.DELIVERED :
							DeliveryStatus.DELIVERY_PENDING,
					letterShipment.getDeliveryDateTimeSpan(), new TreeMap<DateTime, String>(),
					new DateTime(shipmentDate), "letter", new DateTime(),
					new DateTime(), "");
		newShipment.setStatusCode(letterShipment.getStatusCode());
		newShipment.setStatusDisplayText(letterShipment.getStatusDisplayText());
		return newShipment;
	}

	private ShipmentItem toParcelItem(final ParcelShipment parcelShipment,
									final ShipmentItem item) {

		// A delivery time means delivered; the span is then that single time, otherwise it is the
		// API's expected span.
		final DeliveryStatus status = parcelShipment.getDeliveryDateTime() != null ?
				DeliveryStatus.DELIVERED : DeliveryStatus.DELIVERY_PENDING;
		final List<DateTime> span;

		if (status == DeliveryStatus.DELIVERED) {
			span = new ArrayList<>();
			span.add(parcelShipment.getDeliveryDateTime());
		} else {
			span = parcelShipment.getDeliveryDateTimeSpan();
		}

		return new ShipmentItem(
				item.getId(), parcelShipment.getShipmentNumber(), item.getType(), status, span,
				buildEvents(parcelShipment), parcelShipment.getShipmentDate(), "parcel",
				new DateTime(), new DateTime(), ""
		);
	}

	private TreeMap<DateTime, String> buildEvents(ParcelShipment parcelShipment) {
		// Events are sorted by time; when two events share a time, only the text of the later one
		// in list order is kept.
		TreeMap<DateTime, String> events = new TreeMap<>();
		for (ShipmentEvent event : parcelShipment.getEvents()) {
			events.put(event.getEventDateTime(), event.getEventText());
		}
		return events;
	}

	// derives the shipment type from the first letter and the length of the shipment id
	private ShipmentType guessType(String shipmentId) {
		// Examples: "C..." gives PAKET, "A..." gives BRIEF, a 22-digit id gives PAKET, and "12345"
		// gives UNKNOWN; ".+" needs a second character, so a lone "C" is UNKNOWN.
		if (shipmentId.matches("^[CEJ].+$")) {
			return ShipmentType.PAKET;
		}
		if (shipmentId.matches("^[AFLNRTUVX].+$")) {
			return ShipmentType.BRIEF;
		}
		if (shipmentId.length() > 20) {
			return ShipmentType.PAKET;
		}
		return ShipmentType.UNKNOWN;
	}
}
