/*
 * Generic base for data access objects that store a domain model type as a Cupboard entity type.
 * Subclasses supply toModel and toEntity, and each operation wraps its database work in a Work
 * callback run by DatabaseSession.execute, which hands it a DatabaseCompartment. Reads convert the
 * returned entities back through toModel, and writes convert models through toEntity first.
 * insertAllGetIds returns the ids of every row it wrote, which is the form deleteAllExcept takes
 * when it removes all other rows.
 */
package de.peldelia.postmobil.repository.dao;

import android.content.ContentValues;

import de.peldelia.postmobil.repository.dao.cupboardentities.AbstractCupboardEntity;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession.Work;
import de.peldelia.postmobil.repository.util.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.EntityCompartment;

public abstract class AbstractCupboardDao<ModelClass, CupboardModelClass extends AbstractCupboardEntity> {

    /**
     * Session through which every operation runs its Work; it is protected so subclasses can issue
     * their own queries.
     */
    protected final DatabaseSession database;
    /**
     * Entity class passed to every query, get and delete, so all of them address the table
     * Cupboard maps for it.
     */
    private final Class<CupboardModelClass> modelClass;

    /**
     * Package-private, so only subclasses in this package can be built on it.
     */
    AbstractCupboardDao(final Class<CupboardModelClass> modelClass, final DatabaseSession database) {
        this.modelClass = modelClass;
        this.database = database;
    }

    public List<ModelClass> getAll() {
        return toModels(database.execute(new Work<List<CupboardModelClass>>() {
            @Override
            public List<CupboardModelClass> perform(final DatabaseCompartment cupboard) {
                return cupboard.query(modelClass).list();
            }
        }));
    }

    /**
     * Whatever cupboard.get yields, including null when no row has this id, goes straight into
     * toModel, so implementations must cope with a null entity.
     */
    public ModelClass getById(final long id) {
        return toModel(database.execute(new Work<CupboardModelClass>() {
            @Override
            public CupboardModelClass perform(final DatabaseCompartment cupboard) {
                return cupboard.get(modelClass, id);
            }
        }));
    }

    public List<ModelClass> getByIds(final List<Long> id) {
        return toModels(database.execute(new Work<List<CupboardModelClass>>() {
            @Override
            public List<CupboardModelClass> perform(final DatabaseCompartment cupboard) {
                // One placeholder per id, each bound to the id's string form; for ids [3, 7] the
                // selection holds two placeholders and binds "3" and "7".
                return cupboard.query(modelClass)
                    .withSelection("_id in (" + ListUtils.sqlPlaceholders(id.size()) + ")", ListUtils.toStringArray(id))
                    .list();
            }
        }));
    }

    /**
     * The column name is spliced into the SQL while the value is bound as an argument; get returns
     * the first matching row or null, which is handed on to toModel unchecked.
     */
    ModelClass findFirstBy(final String column, final String value) {
        return toModel(database.execute(new Work<CupboardModelClass>() {
            @Override
            public CupboardModelClass perform(final DatabaseCompartment cupboard) {
                return cupboard.query(modelClass).withSelection(column + " = ?", new String[]{value}).get();
            }
        }));
    }

    List<ModelClass> findAllBy(final String column, final String value) {
        return toModels(database.execute(new Work<List<CupboardModelClass>>() {
            @Override
            public List<CupboardModelClass> perform(final DatabaseCompartment cupboard) {
                return cupboard.query(modelClass).withSelection(column + " = ?", new String[]{value}).list();
            }
        }));
    }

    /**
     * Returns the row id reported by cupboard.put for the converted entity.
     */
    public Long insert(final ModelClass model) {
        final CupboardModelClass entity = toEntity(model);
        return database.execute(new Work<Long>() {
            @Override
            public Long perform(final DatabaseCompartment cupboard) {
                return cupboard.put(entity);
            }
        });
    }

    /**
     * Looks up the row by column and value in one execute call and writes in a second. Copying the
     * found row's id onto the new entity makes put replace that row instead of inserting another,
     * and updatedAt is always set to the current time in milliseconds.
     */
    public void upsertBy(final ModelClass model, final String column, final String value) {
        final CupboardModelClass existing = database.execute(new Work<CupboardModelClass>() {
            @Override
            public CupboardModelClass perform(final DatabaseCompartment cupboard) {
                return cupboard.query(modelClass).withSelection(column + " = ?", new String[]{value}).get();
            }
        });

        final CupboardModelClass entity = toEntity(model);
        entity.setUpdatedAt(System.currentTimeMillis());

        if (existing != null) {
            entity.setCupboardId(existing.getCupboardId());
        }

        database.execute(new Work<Void>() {
            @Override
            public Void perform(final DatabaseCompartment cupboard) {
                cupboard.put(entity);
                return null;
            }
        });
    }

    public void deleteAll() {
        database.execute(new Work<Integer>() {
            @Override
            public Integer perform(final DatabaseCompartment cupboard) {
                // A null where clause selects every row of the entity's table; the deleted count
                // is discarded.
                return cupboard.delete(modelClass, null, new String[0]);
            }
        });
    }

    /**
     * Deletes every row whose id is not in the given set, so the table keeps just the rows that
     * insertAllGetIds reported.
     */
    public int deleteAllExcept(final Set<Long> ids) {
        if (ids.isEmpty()) {
            // nothing to delete
            return 0;
        }

        return database.execute(new Work<Integer>() {
            @Override
            public Integer perform(final DatabaseCompartment cupboard) {

                // The set is copied to a list to build the argument array; for ids {5, 8} two
                // placeholders are bound, every other row is removed, and the deleted count is
                // returned.
                return cupboard.delete(modelClass,
                    "_id not in (" + ListUtils.sqlPlaceholders(ids.size()) + ")",
                    ListUtils.toStringArray(new ArrayList<>(ids)));
            }
        });
    }

    /**
     * Puts all converted entities in one execute call, with no lookup of existing rows as
     * insertAllGetIds does.
     */
    public void insertAll(final List<ModelClass> models) {
        final List<CupboardModelClass> entities = toCupboardEntities(models);
        database.execute(new Work<Void>() {
            @Override
            public Void perform(final DatabaseCompartment cupboard) {
                cupboard.put(entities);
                return null;
            }
        });
    }

    public Set<Long> insertAllGetIds(final List<ModelClass> models, final String... uniqueColumnNames) {
        final List<CupboardModelClass> entities = toCupboardEntities(models);
        return database.execute(new Work<Set<Long>>() {
            @Override
            public Set<Long> perform(final DatabaseCompartment cupboard) {
                return putAllByColumns(cupboard, entities, uniqueColumnNames);
            }
        });
    }

    /**
     * Each entity takes over the id of the stored row that has its values in the unique columns,
     * so it replaces that row; the others are inserted.
     */
    private Set<Long> putAllByColumns(final DatabaseCompartment cupboard, final List<CupboardModelClass> entities,
                                      final String[] uniqueColumnNames) {
        final Set<Long> ids = new HashSet<>();
        // The global Cupboard instance is used only to turn each entity into ContentValues, so the
        // unique columns are read under the names Cupboard gives the fields.
        final EntityCompartment<CupboardModelClass> entityCompartment = CupboardFactory.cupboard().withEntity(modelClass);
        for (final CupboardModelClass entity : entities) {
            final ContentValues values = entityCompartment.toContentValues(entity);
            final StringBuilder where = new StringBuilder();
            final List<String> args = new ArrayList<>();
            for (final String column : uniqueColumnNames) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                // A null value gets IS NULL because column = NULL never matches in SQL; for
                // columns (a, b) with b null the clause reads "a = ? AND b IS NULL" with one
                // argument.
                if (values.get(column) == null) {
                    where.append(column).append(" IS NULL");
                } else {
                    where.append(column).append(" = ?");
                    args.add(values.getAsString(column));
                }
            }
            final CupboardModelClass existing = cupboard.query(modelClass)
                .withSelection(where.toString(), args.toArray(new String[args.size()])).get();
            if (existing != null) {
                entity.setCupboardId(existing.getCupboardId());
            }
            // Ids of replaced and newly inserted rows both land in the set.
            ids.add(cupboard.put(entity));
        }
        return ids;
    }

    /**
     * Keeps input order; the list is sized to the input up front.
     */
    List<CupboardModelClass> toCupboardEntities(final List<ModelClass> models) {
        final ArrayList<CupboardModelClass> result = new ArrayList<>(models.size());

        for (final ModelClass model : models) {
            result.add(toEntity(model));
        }

        return result;
    }

    /**
     * Maps in order through toModel; a null entry reaches toModel as it is.
     */
    List<ModelClass> toModels(final List<CupboardModelClass> entities) {
        final ArrayList<ModelClass> result = new ArrayList<>(entities.size());

        for (final CupboardModelClass entity : entities) {
            result.add(toModel(entity));
        }

        return result;
    }

    /**
     * Must accept null, since getById and findFirstBy pass on a missing row unchecked.
     */
    protected abstract ModelClass toModel(final CupboardModelClass entity);

    protected abstract CupboardModelClass toEntity(final ModelClass model);
}
