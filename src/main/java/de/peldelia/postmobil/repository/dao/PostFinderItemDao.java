/*
 * Keeps post-finder items in a Cupboard table keyed by item id together with type, using the
 * session directly instead of the generic base class. save either copies new values onto the
 * existing row's entity or creates a fresh one, then writes it and deletes surplus rows inside one
 * execute call. findByIdAndType returns a model copy, or null when there is no row.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPostFinderItem;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import java.util.List;

import javax.inject.Inject;

import nl.qbusict.cupboard.DatabaseCompartment;

public class PostFinderItemDao  {
	private final DatabaseSession database;

	@Inject
	public PostFinderItemDao(DatabaseSession database) {
		this.database = database;
	}

	public void save(PostFinderItem postFinderItem) {
		// Looking the row up first lets an existing entity keep its Cupboard id, so the put below
		// writes to that row instead of adding another.
		CupboardPostFinderItem entity = queryByIdAndType(postFinderItem.getId(), postFinderItem.getType());

		if (entity != null) {
			entity.copyValues(postFinderItem);
		} else {
			entity = new CupboardPostFinderItem(postFinderItem);
		}

		// An effectively final copy is needed so the anonymous Work class can capture the entity.
		final CupboardPostFinderItem finalEntity = entity;
		database.execute(new DatabaseSession.Work<Object>() {
			@Override
			public Object perform(DatabaseCompartment databaseSession) {

				databaseSession.put(finalEntity);

				// limit the number of stored items by deleting the older ones
				int maxRows = 100;
				// Rows are sorted newest first by mUpdatedAt. Offset maxRows skips the 100 newest
				// and limit caps the batch at the next 100, so one save deletes at most 100 rows,
				// those ranked 101 to 200.
				List<CupboardPostFinderItem> toDelete = databaseSession.query(CupboardPostFinderItem.class).orderBy("mUpdatedAt DESC").limit(maxRows).offset(maxRows).list();
				for (CupboardPostFinderItem c : toDelete) {
					databaseSession.delete(c);
				}
				return null;
			}
		});
	}


	public PostFinderItem findByIdAndType(long id, StandortType type) {
		return fromCupboard(queryByIdAndType(id, type));
	}

	private CupboardPostFinderItem queryByIdAndType(final long id, final StandortType type) {
		return database.execute(new DatabaseSession.Work<CupboardPostFinderItem>() {
			@Override
			public CupboardPostFinderItem perform(DatabaseCompartment databaseSession) {
				// The type is matched by its String.valueOf text, so the stored mType must hold
				// the same text form.
				return databaseSession.query(CupboardPostFinderItem.class).withSelection("mId=? and mType=?",
						String.valueOf(id), String.valueOf(type)).get();
			}
		});
	}

	private PostFinderItem fromCupboard(CupboardPostFinderItem entity) {
		if(entity == null){
			return null;
		}
		// Only these seven entity fields are carried into the model.
		return new PostFinderItem(entity.getId(), entity.getType(), entity.getAddress(), entity.getDistance(),
				entity.getImageID(), entity.getLocation(), entity.getTitle());
	}
}
