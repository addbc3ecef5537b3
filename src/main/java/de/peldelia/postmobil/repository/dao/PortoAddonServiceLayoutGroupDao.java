/*
 * DAO for groups of porto add-on layout items, built on AbstractCupboardDao. Saving passes the
 * model to the entity's constructor. Loading copies each stored item, translating its layout and
 * copying its options, and keeps the stored order of items.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoAddonServiceLayoutItem;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PortoAddonServiceLayoutGroupDao extends AbstractCupboardDao<PortoAddonServiceLayoutGroup, CupboardPortoAddonServiceLayoutGroup> {

    @Inject
    PortoAddonServiceLayoutGroupDao(DatabaseSession database) {
        super(CupboardPortoAddonServiceLayoutGroup.class, database);
    }

    @Override
    protected CupboardPortoAddonServiceLayoutGroup toEntity(PortoAddonServiceLayoutGroup dto) {
        return new CupboardPortoAddonServiceLayoutGroup(dto);
    }

    /**
     * Builds one model item for each stored item. For example, a group with two items, the first
     * TOGGLE with one option, yields two model items, the first with Layout.TOGGLE and a single
     * Option.
     */
    @Override
    protected PortoAddonServiceLayoutGroup toModel(CupboardPortoAddonServiceLayoutGroup cupboardEntity) {
        List<PortoAddonServiceLayoutItem> itemDtos = new ArrayList<>();

        for (int index = 0; index < cupboardEntity.getItems().size(); index++) {
            CupboardPortoAddonServiceLayoutItem currentItem = cupboardEntity.getItems().get(index);
            PortoAddonServiceLayoutItem.Layout dtoLayout = null;

            // Translates the entity's layout value into the model's enum of the same name. Any
            // other value throws an IllegalArgumentException, and a null layout throws a
            // NullPointerException in the switch itself.
            switch (currentItem.getLayout()) {
                case RADIO:
                    dtoLayout = PortoAddonServiceLayoutItem.Layout.RADIO;
                    break;
                case SELECTION:
                    dtoLayout = PortoAddonServiceLayoutItem.Layout.SELECTION;
                    break;
                case TOGGLE:
                    dtoLayout = PortoAddonServiceLayoutItem.Layout.TOGGLE;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown layout");
            }

            List<PortoAddonServiceLayoutItem.Option> dtoOptions = new ArrayList<>();

            // Each option keeps its title and its add-on service id list as returned by the
            // entity.
            for (CupboardPortoAddonServiceLayoutItem.Option currentOption : currentItem.getOptions()) {
                dtoOptions.add(new PortoAddonServiceLayoutItem.Option(
                        currentOption.getTitle(),
                        currentOption.getAddonServiceIds()
                ));
            }

            itemDtos.add(new PortoAddonServiceLayoutItem(
                    currentItem.getId(),
                    dtoLayout,
                    currentItem.getSelectionGroupTitle(),
                    dtoOptions
            ));
        }

        // The group keeps its stored title and index, and the items stay in stored order.
        return new PortoAddonServiceLayoutGroup(
                cupboardEntity.getGroupTitle(),
                cupboardEntity.getIndex(),
                itemDtos
        );
    }
}
