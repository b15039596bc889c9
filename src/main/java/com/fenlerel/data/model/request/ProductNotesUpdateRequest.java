/*
 * Pairs a Long id with a list of per-note update requests. The constructor sets both, and the
 * setters can replace either one later.
 */
package com.fenlerel.data.model.request;

import java.util.List;

public class ProductNotesUpdateRequest {

    private Long id;
    private List<ProductNoteUpdateRequest> updateNotes;

    /**
     * Keeps the list reference that is passed in, without copying it.
     */
    public ProductNotesUpdateRequest(Long id, List<ProductNoteUpdateRequest> updateNotes) {
        this.id = id;
        this.updateNotes = updateNotes;
    }

    public Long getId() {
        return id;
    }

    public List<ProductNoteUpdateRequest> getUpdateNotes() {
        return updateNotes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateNotes(List<ProductNoteUpdateRequest> updateNotes) {
        this.updateNotes = updateNotes;
    }
}
