/*
 * Builds fixed shape and colour catalogues in initView, shows each in a four-column grid, and
 * tracks the chosen positions in selShapePos and selColorPos. The adapters report taps through
 * lambdas that overwrite those positions. Done reads both lists at the stored positions to build
 * the result.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.AddMedicineColorListAdapter;
import com.app.eyepatient.adapter.AddMedicineShapeListAdapter;
import com.app.eyepatient.responseModel.MedicineColorModel;
import com.app.eyepatient.responseModel.MedicineShapeModel;

import java.util.ArrayList;

/**
 * Picks the medicine's shape and colour for AddMedicineNewActivity (request 600). It opens on the
 * shape of the caller's "typeSel"; Done hands back the shape, colour, type and positions.
 */
public class AddMedicineShapeActivity extends BaseActivity {

    /**
     * List order defines the positions held in selShapePos and returned as "selShapePos".
     */
    private final ArrayList<MedicineShapeModel> shapes = new ArrayList<>();
    private final ArrayList<MedicineColorModel> colors = new ArrayList<>();
    /**
     * The only selection state. Both start from the extras and change only through adapter taps.
     */
    private int selShapePos, selColorPos;

    private void initView() {
        shapes.add(new MedicineShapeModel(R.drawable.ic_drop_rx, 1, "Drop"));
        shapes.add(new MedicineShapeModel(R.drawable.ic_ointment_rx, 2, "Ointment"));
        shapes.add(new MedicineShapeModel(R.drawable.ic_round_rx, 3, "Pill"));
        // Type codes skip 4, so after Pill a shape's type differs from its position: Injection is
        // type 5 at index 3.
        shapes.add(new MedicineShapeModel(R.drawable.ic_injection_rx, 5, "Injection"));
        shapes.add(new MedicineShapeModel(R.drawable.ic_syrup_rx, 6, "Syrup"));
        shapes.add(new MedicineShapeModel(R.drawable.ic_powder_rx, 7, "Powder"));
        shapes.add(new MedicineShapeModel(R.drawable.ic_inhaler_rx, 8, "Inhaler"));
        // Eight hex colours. Their order defines colour positions, so reordering changes what a
        // stored position means.
        for (String color : new String[]{"#FFFFFF", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#6D4C41"}) {
            colors.add(new MedicineColorModel(color));
        }

        // Callers must pass positions within the lists, 0 to 6 for shapes and 0 to 7 for colours,
        // since Done indexes the lists with them directly.
        selShapePos = getIntent().getIntExtra("selecteItemShape", 0);
        selColorPos = getIntent().getIntExtra("selecteItemColor", 0);
        int typeSel = getIntent().getIntExtra("typeSel", 0);
        // A matching typeSel overrides the passed shape position; for example, typeSel 6 selects
        // index 4, Syrup. With the default 0 nothing matches, because no type is 0, so
        // "selecteItemShape" stands.
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).getType() == typeSel) {
                selShapePos = i;
            }
        }

        RecyclerView recyclerViewShape = findViewById(R.id.recyclerViewShape);
        recyclerViewShape.setLayoutManager(new GridLayoutManager(activity, 4));
        // The lambda writes the tapped position back, so Done uses the latest tap.
        recyclerViewShape.setAdapter(new AddMedicineShapeListAdapter(activity, activity, shapes, selShapePos, (view, position) -> selShapePos = position));

        RecyclerView recyclerViewColor = findViewById(R.id.recyclerViewColor);
        recyclerViewColor.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerViewColor.setAdapter(new AddMedicineColorListAdapter(activity, activity, colors, selColorPos, (view, position) -> selColorPos = position));

        findViewById(R.id.buttonDone).setOnClickListener(v -> {
            // Shape, type and name all come from one entry, so the returned values always agree.
            MedicineShapeModel shape = shapes.get(selShapePos);
            Intent intent = new Intent();
            intent.putExtra("Shape", shape.getShape());
            intent.putExtra("Color", colors.get(selColorPos).getColor());
            intent.putExtra("SelType", shape.getType());
            intent.putExtra("selColorPos", selColorPos);
            // Positions go back under "selShapePos" and "selColorPos", which are different keys
            // from the incoming "selecteItemShape" and "selecteItemColor".
            intent.putExtra("selShapePos", selShapePos);
            intent.putExtra("typeSelName", shape.getName());
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_shape);
        initView();
    }
}
